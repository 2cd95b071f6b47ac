package com.appbrain.core;

/** Told whether a launch opened an activity. */
interface LaunchCallback {
  /**
   * opened is false when nothing was started.
   */
  void onLaunch(boolean opened);
}

package com.appbrain.core;

import app.cache.AppContextHolder;

/** Settings have changed, react to changes. */
public final class SettingsRefreshTask implements Runnable {
  @Override
  public void run() {
    // Runs with the application context, not an activity, and passes false for the refresh flag.
    AppLifecycleTracker.getInstance().refresh(AppContextHolder.getAppContext(), false);
  }
}

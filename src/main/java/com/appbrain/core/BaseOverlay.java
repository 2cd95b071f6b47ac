package com.appbrain.core;

import android.app.Activity;

/** An ad shown over an activity, reporting to the listener registered under its id. */
abstract class BaseOverlay {
  private final Activity activity;
  private final int overlayId;

  /**
   * overlayId is the registry key, not a view id.
   */
  BaseOverlay(Activity activity, int overlayId) {
    this.activity = activity;
    this.overlayId = overlayId;
  }

  final Activity getActivity() {
    return activity;
  }

  /** The EventListenerRegistry id of the app's listener. */
  final int getOverlayId() {
    return overlayId;
  }

  abstract void close();
}

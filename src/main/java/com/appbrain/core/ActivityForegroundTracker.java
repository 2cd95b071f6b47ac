package com.appbrain.core;

import android.app.Activity;
import app.cache.PrefStore;

/**
 * Tracks the foreground state of an activity between calls and starts a task when it stays
 * in the background.
 */
final class ActivityForegroundTracker {
  private boolean foreground = true;

  /**
   * Starts the task only when the activity was already in the background at the previous check and
   * still is; the first miss just records the state.
   */
  final void checkForeground(Activity activity) {
    boolean foregroundNow = AdLayouts.isForeground(activity);
    if (!foregroundNow && !foreground) {
      PrefStore.getInstance().runInBackground(new ComebackInterstitialTask(activity));
    }
    foreground = foregroundNow;
  }
}

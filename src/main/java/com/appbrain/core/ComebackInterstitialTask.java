/*
 * Runnable that asks the shared trigger to try showing an interstitial with the value 2, limited
 * to non-fullscreen events matching this activity.
 */
package com.appbrain.core;

import android.app.Activity;

final class ComebackInterstitialTask implements Runnable {
    final Activity activity;

    ComebackInterstitialTask(Activity activity) {
        this.activity = activity;
    }

    public final void run() {
        TriggerHolder.trigger.tryShow(this.activity, 2, new ActivityMatcher(this.activity, false));
    }
}

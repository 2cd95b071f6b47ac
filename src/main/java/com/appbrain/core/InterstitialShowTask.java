/*
 * Runnable that asks TriggerHolder.trigger to try showing for the stored activity, passing 2 and
 * an ActivityMatcher for it.
 */
package com.appbrain.core;

import android.app.Activity;

final class InterstitialShowTask implements Runnable {
    final Activity activity;

    InterstitialShowTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TriggerHolder.trigger.tryShow(this.activity, 2,
                new ActivityMatcher(this.activity, true));
    }
}

/*
 * A Runnable that asks the root layout to lay itself out again; rootLayout must be non-null when
 * it runs.
 */
package com.privanex.spray;

final class RequestLayoutRunnable implements Runnable {
    final MainActivity activity;

    RequestLayoutRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.rootLayout.requestLayout();
    }
}

/*
 * Makes the primary ad view visible. Unlike HideViewsRunnable, it does not check adView for null.
 */
package com.privanex.spray;

import android.view.View;

final class ShowViewRunnable implements Runnable {
    final MainActivity activity;

    ShowViewRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.adView.setVisibility(View.VISIBLE);
    }
}

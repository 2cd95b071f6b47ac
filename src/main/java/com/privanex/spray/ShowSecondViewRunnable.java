/*
 * Makes the fallback banner view visible. fallbackBannerView is not null-checked, so it must
 * already exist when this runs.
 */
package com.privanex.spray;

import android.view.View;

final class ShowSecondViewRunnable implements Runnable {
    final MainActivity activity;

    ShowSecondViewRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.fallbackBannerView.setVisibility(View.VISIBLE);
    }
}

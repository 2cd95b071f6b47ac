/*
 * A UI-thread task that hides the primary ad view and the fallback banner view, skipping either
 * one if it is null. It then asks the root layout to lay out again. INVISIBLE keeps each view's
 * space in the layout.
 */
package com.privanex.spray;

import android.view.View;

final class HideViewsRunnable implements Runnable {
    final MainActivity activity;

    HideViewsRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        View view = mainActivity.adView;
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        view = mainActivity.fallbackBannerView;
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        view = mainActivity.rootLayout;
        if (view != null) {
            view.requestLayout();
        }
    }
}

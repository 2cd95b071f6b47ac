package com.privanex.spray;

/**
 * Shows the fallback banner; fallbackBannerView must not be null here.
 */
final class ShowFallbackBannerRunnable implements Runnable {
    final MainActivity activity;

    ShowFallbackBannerRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.fallbackBannerView.setVisibility(0);
    }
}

package com.privanex.spray;

/**
 * Passes the stored interstitial to the host activity, then clears the ready flag.
 */
final class ShowInterstitialTask implements Runnable {
    final MainActivity activity;
    ShowInterstitialTask(MainActivity a) { activity = a; }

    public final void run() {
        activity.interstitialAd.e(activity.context);
        activity.interstitialReady = false;
    }
}

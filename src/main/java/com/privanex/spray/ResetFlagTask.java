/*
 * Calls e on the stored interstitial with the context and clears interstitialReady; interstitialAd
 * must be non-null when this runs.
 */
package com.privanex.spray;

final class ResetFlagTask implements Runnable {
    final MainActivity activity;
    ResetFlagTask(MainActivity a) { activity = a; }

    public final void run() {
        activity.interstitialAd.e(activity.context);
        activity.interstitialReady = false;
    }
}

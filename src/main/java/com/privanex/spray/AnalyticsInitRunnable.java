/*
 * Runs on the UI thread and sets up the activity's ad pieces in a fixed order, choosing which ones
 * by the activity's consent status. The banner and interstitial are always set up. General ad
 * setup needs a nonzero status. Analytics and remote config run only for statuses 1 and 2.
 */
package com.privanex.spray;

import com.google.firebase.analytics.FirebaseAnalytics;

final class AnalyticsInitRunnable implements Runnable {

    final DelayedUiThread thread;

    AnalyticsInitRunnable(DelayedUiThread main){
        thread = main;
    }

    @Override
    public final void run() {
        final MainActivity activity = thread.activity;

        if (activity.consentStatus > 0) {
            activity.initAds();
        }
        activity.initBanner();
        activity.initInterstitial();
        // Status 0 and statuses of 3 or more skip analytics; the same range check guards remote
        // config just below.
        if ((activity.consentStatus > 0)&&(activity.consentStatus < 3)) {
            activity.firebaseAnalytics = FirebaseAnalytics.getInstance(activity.context);
        }
        if ((activity.consentStatus > 0)&&(activity.consentStatus < 3)) {
            activity.initRemoteConfig();
        }
    }

}

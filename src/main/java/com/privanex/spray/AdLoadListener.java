/*
 * Reacts to the primary ad's load result. Success marks the ad as loaded and refreshes the banner;
 * failure clears that flag and switches to a fallback ad source.
 */
package com.privanex.spray;

import q0.AdListener;

final class AdLoadListener extends AdListener {
    final MainActivity activity;

    AdLoadListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    // Called when the ad fails to load
    @Override
    public final void f(q0.k_2 k_2Var) {
        MainActivity mainActivity = this.activity;
        mainActivity.adLoaded = false;
        // Fallback ads are set up only while consentStatus is below 3. Then an existing fallbackAd
        // is used, and without one a Unity banner is loaded.
        if (mainActivity.consentStatus < 3) {
            mainActivity.initFallbackAds();
        }
        if (mainActivity.fallbackAd != null) {
            mainActivity.fallbackAd.Y();
        } else {
            MainActivity.loadUnityBanner(mainActivity);
        }
    }

    // Called when the ad has loaded
    @Override
    public final void h() {
        MainActivity mainActivity = this.activity;
        mainActivity.adLoaded = true;
        mainActivity.updateBanner();
    }
}

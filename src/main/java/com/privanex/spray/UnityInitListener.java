/*
 * Runs deferred Unity work once the SDK is ready: sets unityInitialized, starts loading the video
 * if a load was requested while initialising, and shows it if a show was pending. A failed
 * initialisation does nothing, leaving unityInitialized false.
 */
package com.privanex.spray;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAds.UnityAdsInitializationError;

final class UnityInitListener implements IUnityAdsInitializationListener {
    final MainActivity activity;
    UnityInitListener(MainActivity a) { activity = a; }

    public final void onInitializationComplete() {
        activity.unityInitialized = true;
        if (activity.unityLoadRequested) { activity.unityAdLoaded = false; UnityAds.load("video", new UnityLoadListener(activity)); }
        if (activity.unityShowPending) activity.showUnityAd();
    }
    public final void onInitializationFailed(UnityAdsInitializationError error, String message) { }
}

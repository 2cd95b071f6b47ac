/*
 * Handles the outcome of loading an interstitial. On success it stores the ad, marks it ready and
 * attaches a SceneCallback for the ad's later events. On failure it clears the ad and falls back
 * to loading a Unity "video", initialising Unity first when needed.
 */
package com.privanex.spray;

import com.unity3d.ads.UnityAds;

final class AdLoadCallback extends A0.b_2 {
    final MainActivity activity;
    AdLoadCallback(MainActivity a) { activity = a; }

    public final void c(Object obj) {
        A0.a_2 ad = (A0.a_2) obj;
        activity.interstitialReady = true;
        MainActivity.logInterstitialLoaded(activity);
        activity.interstitialAd = ad;
        activity.interstitialAd.c(new SceneCallback(this));
    }

    public final void b(q0.k_2 p) {
        MainActivity a = activity;
        a.interstitialAd = null;
        // Three cases by Unity state. If Unity is not started, the load is requested and
        // initialisation begins. If it is initialising, only the request is recorded, and
        // UnityInitListener loads on completion. If it is ready, the load starts now.
        if (!a.unityInitialized && !a.unityInitializing) {
            a.unityLoadRequested = true;
            a.initUnityAds();
        } else if (!a.unityInitialized && a.unityInitializing) {
            a.unityLoadRequested = true;
        } else if (a.unityInitialized) {
            a.unityAdLoaded = false;
            UnityAds.load("video", new UnityLoadListener(a));
        }
        if (a.promoScene != null && !a.promoScene.isAdReady() && !a.promoScene.adOverlay.m()) a.promoScene.adOverlay.o();
    }
}

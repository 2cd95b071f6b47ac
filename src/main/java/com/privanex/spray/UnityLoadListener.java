/*
 * Sets unityAdLoaded when a load finishes. The shown callers clear it before each load, so a
 * failed load leaves it false.
 */
package com.privanex.spray;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds.UnityAdsLoadError;

final class UnityLoadListener implements IUnityAdsLoadListener {
    final MainActivity activity;
    UnityLoadListener(MainActivity a) { activity = a; }

    public final void onUnityAdsFailedToLoad(String placementId, UnityAdsLoadError error, String message) { }
    public final void onUnityAdsAdLoaded(String placementId) { activity.unityAdLoaded = true; }
}

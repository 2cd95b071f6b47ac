// Stand-in for Unity Ads' IUnityAdsLoadListener.
package com.unity3d.ads;

import com.unity3d.ads.UnityAds.UnityAdsLoadError;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);
    void onUnityAdsFailedToLoad(String placementId, UnityAdsLoadError error, String message);
}

// Stand-in for Unity Ads' IUnityAdsInitializationListener.
package com.unity3d.ads;

import com.unity3d.ads.UnityAds.UnityAdsInitializationError;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();
    void onInitializationFailed(UnityAdsInitializationError error, String message);
}

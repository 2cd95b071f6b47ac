// Stand-in for Unity Ads' IUnityAdsShowListener.
package com.unity3d.ads;

import com.unity3d.ads.UnityAds.UnityAdsShowCompletionState;
import com.unity3d.ads.UnityAds.UnityAdsShowError;

public interface IUnityAdsShowListener {
    void onUnityAdsShowFailure(String placementId, UnityAdsShowError error, String message);
    void onUnityAdsShowStart(String placementId);
    void onUnityAdsShowClick(String placementId);
    void onUnityAdsShowComplete(String placementId, UnityAdsShowCompletionState state);
}

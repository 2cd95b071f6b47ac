/*
 * Ends a Unity video show. It returns to the game if the in-game loading scene waits with the
 * engine up, resets adState, then starts loading the next video.
 */
package com.privanex.spray;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAds.UnityAdsShowCompletionState;
import com.unity3d.ads.UnityAds.UnityAdsShowError;

final class UnityShowListener implements IUnityAdsShowListener {
  final MainActivity activity;
    UnityShowListener(MainActivity a) { activity = a; }

    /** A video that fails to show ends as a completed one does. */
    public final void onUnityAdsShowFailure(String placementId, UnityAdsShowError error, String message) {
        // state is passed as null here; the completion handler never reads it.
        onUnityAdsShowComplete(placementId, null);
    }
    public final void onUnityAdsShowStart(String placementId) { }
    public final void onUnityAdsShowClick(String placementId) { }
    public final void onUnityAdsShowComplete(String placementId, UnityAdsShowCompletionState state) {
        MainActivity a = activity;
        if (a.currentSceneName.equals("loadingInGameScene") && a.mEngine != null) a.showGameScene();
        a.adState = 0;
        // Clearing before load means unityAdLoaded turns true only once the new video arrives.
        a.unityAdLoaded = false;
        UnityAds.load("video", new UnityLoadListener(a));
    }
}

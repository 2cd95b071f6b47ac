/*
 * Follows a shown interstitial: b clears it, notifies the activity, resumes the game from the
 * in-game loading scene and resets adState; c only drops the ad reference; e resets adState.
 */
package com.privanex.spray;

final class SceneCallback extends q0.j_2 {
    final AdLoadCallback owner;
    SceneCallback(AdLoadCallback o) { owner = o; }

    public final void b() {
        owner.activity.interstitialAd = null;
        MainActivity a = owner.activity;
        a.onInterstitialDismissed();
        if (a.currentSceneName.equals("loadingInGameScene") && a.mEngine != null) a.showGameScene();
        a.adState = 0;
    }
    public final void c(q0.a_2 pAdError) {
        owner.activity.interstitialAd = null;
    }
    public final void e() {
        owner.activity.adState = 0;
    }
}

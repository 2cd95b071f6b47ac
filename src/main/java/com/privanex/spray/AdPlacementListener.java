/*
 * Reacts to ad placement events: c resets adState and, if the in-game loading scene is waiting
 * with an engine up, shows the game; b shows the fallback ad.
 */
package com.privanex.spray;

final class AdPlacementListener implements a0.A_2 {
  final MainActivity activity;
    AdPlacementListener(MainActivity a) { activity = a; }

    public final void c() {
        activity.adState = 0;
        if (activity.currentSceneName.equals("loadingInGameScene") && activity.mEngine != null) activity.showGameScene();
    }
    public final void b(boolean pIsCompletedView) {
        activity.fallbackAd.f(activity.context);
    }
    public final void a() { }
    public final void d(a0.z_2 pAppodealAdError) { }
    public final void onAdLoaded() { }
}

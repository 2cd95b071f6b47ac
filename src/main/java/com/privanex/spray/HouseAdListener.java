/*
 * Receives events for a PromoScene's ad overlay: a and b log message and code through the activity
 * and to logcat. Closing the ad finishes the activity on the promo scene, or else calls the
 * overlay's k; c shows the game.
 */
package com.privanex.spray;

import android.util.Log;

final class HouseAdListener implements o0.b_2 {
    final PromoScene host;
    HouseAdListener(PromoScene h) { host = h; }

    public final void a(String msg, String code) {
        host.activity.logEvent(msg, code);
        Log.d("MYLOG", msg.concat(code));
    }
    public final void b(String msg, String code) {
        host.activity.logEvent(msg, code);
        Log.d("MYLOG", msg.concat(code));
    }
    public final void onAdClosed() {
        if (host.activity.currentSceneName.equals("promoScene")) new FinishThread(host).start();
        else host.adOverlay.k();
    }
    public final void c() { host.activity.showGameScene(); }
}

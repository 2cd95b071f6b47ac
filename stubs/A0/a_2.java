// Stand-in for Google Mobile Ads' InterstitialAd (obfuscated): loads as `stub.admob` says, shows as a dialog.
package A0;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class a_2 {
    private q0.j_2 callback = new q0.j_2() { };

    private a_2() { }

    public static void load(Context context, String adUnitId, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Whether an ad fills depends only on stub.admob; the real SDK loads over the network.
            if ("fail".equals(System.getProperty("stub.admob"))) loadCallback.b(new q0.k_2(3, "No fill"));
            else loadCallback.c(new a_2());
        });
    }

    public void c(q0.j_2 fullScreenCallback) { callback = fullScreenCallback; }

    public void e(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("Interstitial ad").setCancelable(false)
                .setPositiveButton("Close", (d, w) -> callback.b()).show();
        callback.e();
    }
}

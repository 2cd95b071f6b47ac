// Stand-in for the fallback ad network: a placeholder banner and a dialog interstitial that load as `stub.fallback` says.
package a0;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class FallbackAds {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final FrameLayout banner;
    private final A_2 listener;
    private boolean loaded;

    public FallbackAds(Activity activity, A_2 listener) { banner = new FrameLayout(activity); this.listener = listener; }

    private static boolean fails() { return "fail".equals(System.getProperty("stub.fallback")); }

    public View getBannerView() { return banner; }

    /** Loads the banner; on a fill it shows a placeholder. */
    public void Y() {
        main.post(() -> {
            if (fails() || banner.getChildCount() > 0) return;
            TextView ad = new TextView(banner.getContext());
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setBackgroundColor(Color.LTGRAY);
            banner.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        });
    }

    /** Loads the next interstitial. */
    public void f(Activity activity) {
        main.post(() -> {
            loaded = !fails();
            if (loaded) listener.onAdLoaded();
            else listener.d(new z_2("No fill"));
        });
    }

    public boolean isLoaded() { return loaded; }

    /** Shows the loaded interstitial: c() when presented, b(false) when closed. */
    public boolean show(Activity activity) {
        if (!loaded) return false;
        loaded = false;
        new AlertDialog.Builder(activity).setTitle("Interstitial ad").setCancelable(false)
                .setPositiveButton("Close", (d, w) -> listener.b(false)).show();
        listener.c();
        return true;
    }
}

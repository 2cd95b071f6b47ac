// Stand-in for Google Mobile Ads' AdView: a banner that fills with a placeholder or fails as `stub.admob` says.
package q0;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdListener listener;

    /**
     * The ad unit id is ignored here, while the real AdView uses its ad unit id to request an ad
     * from the network.
     */
    public AdView(Context context, String adUnitId) { super(context); }

    public void setAdListener(AdListener l) { listener = l; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if ("fail".equals(System.getProperty("stub.admob"))) { listener.f(new k_2(3, "No fill")); return; }
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setBackgroundColor(Color.LTGRAY);
            removeAllViews();
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.h();
        });
    }
}

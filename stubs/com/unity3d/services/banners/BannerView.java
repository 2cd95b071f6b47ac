// Stand-in for Unity Ads' BannerView: fills with a placeholder of the given size or fails as `stub.unity` says.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerView extends FrameLayout {
    public interface IListener {
        void onBannerLoaded(BannerView view);
        void onBannerClick(BannerView view);
        void onBannerFailedToLoad(BannerView view, BannerErrorInfo info);
        void onBannerLeftApplication(BannerView view);
    }

    private final UnityBannerSize size;
    private IListener listener;

    /**
     * The placement id is ignored here, unlike Unity Ads, which loads that placement.
     */
    public BannerView(Activity activity, String placementId, UnityBannerSize size) { super(activity); this.size = size; }

    public void setListener(IListener l) { listener = l; }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only the stub.unity property decides failure, and no ad request is made.
            if ("fail".equals(System.getProperty("stub.unity"))) { listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill")); return; }
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setBackgroundColor(Color.LTGRAY);
            removeAllViews();
            addView(ad, new LayoutParams(size.width, size.height));
            listener.onBannerLoaded(this);
        });
    }
}

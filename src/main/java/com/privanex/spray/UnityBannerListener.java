/*
 * Listens to a Unity Ads banner. Only a successful load acts on the activity, by marking the
 * fallback banner as loaded; click, failure and leave-application callbacks do nothing.
 */
package com.privanex.spray;

import android.util.Log;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

final class UnityBannerListener implements BannerView.IListener {
    final MainActivity activity;

    @Override
    public final void onBannerClick(BannerView bannerView) {
    }

    @Override
    public final void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
    }

    @Override
    public final void onBannerLeftApplication(BannerView bannerView) {
    }

    UnityBannerListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onBannerLoaded(BannerView bannerView) {
        MainActivity mainActivity = this.activity;
        Log.d("MYLOG", "onUnityBannerLoaded");
        // The banner is marked as loaded before updateBanner runs, so the refresh already sees it
        // as loaded.
        MainActivity.markFallbackBannerLoaded(mainActivity);
        mainActivity.updateBanner();
    }
}

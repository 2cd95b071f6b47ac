package com.appbrain.core;

import android.view.View;

/** Loads a new ad for a banner view every minute while the view is on screen. */
final class BannerLoader {
  private final View view;
  private final AdLoader ads;
  private final OfferWallLoader target;

  BannerLoader(View view, AdLoader ads, OfferWallLoader target) {
    this.view = view;
    this.ads = ads;
    this.target = target;
  }

  static void reload(BannerLoader loader) {
    if (loader.view.isShown()) {
      loader.ads.load(loader.target, loader.view::isShown);
    }
    // The reload is rescheduled even while the view is hidden, so loading resumes within a minute
    // of it showing again.
    loader.view.postDelayed(new ReloadTask(loader), 60 * 1000L);
  }
}

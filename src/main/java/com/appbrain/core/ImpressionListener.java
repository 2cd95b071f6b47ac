package com.appbrain.core;

import android.net.Uri;
import android.view.View;

import app.cache.UiUtils;

/** Opens a single-app banner's click URL and tells the banner's request about the click. */
final class ImpressionListener implements View.OnClickListener {
  private final SingleAppBannerRenderer banner;
  private final String clickUrl;

  ImpressionListener(SingleAppBannerRenderer banner, String clickUrl) {
    this.banner = banner;
    this.clickUrl = clickUrl;
  }

  @Override
  public void onClick(View view) {
    // When no activity is found, tryOpen gets null and starts the link in a new task.
    IntentHelper.tryOpen(UiUtils.findActivity(banner.context), Uri.parse(clickUrl));
    // The click is reported even if no app could open the URL.
    banner.request.notifyClick();
  }
}

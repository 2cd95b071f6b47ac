package com.appbrain.core;

import android.net.Uri;
import android.text.TextUtils;

import proto.ImpData;

/**
 * Handles a tap on an offer: counts it, follows the install of the offer's package (the first in
 * the base64 gzip ImpData), and opens the click URL, or the package's store page without one.
 */
final class AppClickTask implements Runnable {
  private final OfferWallBridge bridge;
  private final String impression;
  private final String impressionId;
  private final String details;
  private final String clickUrl;

  AppClickTask(OfferWallBridge bridge, String impression, String impressionId, String details,
      String clickUrl, int sections) {
    this.bridge = bridge;
    this.impression = impression;
    this.impressionId = impressionId;
    this.details = details;
    this.clickUrl = clickUrl;
  }

  @Override
  public void run() {
    AppPrefs.incrementOpenWallClicks();
    ImpData offer = OfferWallBridge.decodeImpData(impression);
    // A null or empty ImpData leaves no package; the click is still counted but not followed.
    String packageName = offer == null || offer.getCount() == 0 ? null : offer.getPackage(0);
    if (packageName != null) {
      BundleHandler.sessions.recordEvent(packageName, impressionId, details);
      // Following the install needs the periodic background work, so make sure it is scheduled.
      BackgroundJobs.ensureScheduled();
    }
    // The click URL wins. The store page is only the fallback, and nothing opens when both are
    // missing.
    if (!TextUtils.isEmpty(clickUrl)) {
      IntentHelper.tryOpen(bridge.activity, Uri.parse(clickUrl));
    } else if (packageName != null) {
      IntentHelper.tryOpen(bridge.activity, Uri.parse("market://details?id=" + packageName));
    }
  }
}

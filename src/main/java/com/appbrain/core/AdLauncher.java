package com.appbrain.core;

import android.app.Activity;
import android.net.Uri;

import proto.ClickEvent;

/** Opens what an ad leads to. */
final class AdLauncher {
  /** Opens the store page of the package, with the placement and source as its referrer. */
  static void launch(Activity activity, String packageName, AdOptions options) {
    String referrer = "utm_source=" + options.source + "&utm_campaign=" + options.placementName;
    // The referrer is encoded as a whole, so its own & and = stay inside it:
    // utm_source=a&utm_campaign=b becomes utm_source%3Da%26utm_campaign%3Db.
    IntentHelper.tryOpen(activity, Uri.parse(
        "market://details?id=" + packageName + "&referrer=" + Uri.encode(referrer)));
  }

  /** Opens the URL of a click and tells the callback whether that worked. */
  static void launch(Activity activity, ClickEvent click, String url, LaunchCallback callback) {
    // The callback learns whether an app took the URL; it may be null.
    boolean opened = IntentHelper.tryOpen(activity, Uri.parse(url));
    if (callback != null) {
      callback.onLaunch(opened);
    }
  }
}

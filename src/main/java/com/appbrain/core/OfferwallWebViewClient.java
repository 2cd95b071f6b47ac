package com.appbrain.core;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps web links in the offerwall and opens other links, such as store links, in their apps. */
final class OfferwallWebViewClient extends WebViewClient {
  private final OfferwallPage page;

  OfferwallWebViewClient(OfferwallPage page) {
    this.page = page;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Web links return false so the WebView loads them itself; any other scheme goes to an outside
    // app.
    if (url.startsWith("http:") || url.startsWith("https:")) {
      return false;
    }
    IntentHelper.tryOpen(page.getActivity(), Uri.parse(url));
    // True tells the WebView not to load this URL.
    return true;
  }
}

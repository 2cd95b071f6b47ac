package com.appbrain.core;

import android.view.View;
import android.webkit.WebView;

/** A rendered HTML ad, which keeps its WebView so it can be destroyed with the ad. */
final class WebViewClickHandler extends ClickHandler {
  /**
   * Owned by this ad; destroy it when the ad goes.
   */
  final WebView webView;

  WebViewClickHandler(View view, String clickUrl, WebView webView) {
    super(clickUrl, view);
    this.webView = webView;
  }
}

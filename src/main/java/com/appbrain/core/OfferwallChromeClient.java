package com.appbrain.core;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Hides the offerwall's progress box once the page has loaded. */
final class OfferwallChromeClient extends WebChromeClient {
  private final OfferwallPage page;

  OfferwallChromeClient(OfferwallPage page) {
    this.page = page;
  }

  @Override
  public void onProgressChanged(WebView view, int progress) {
    // Every call at 100 or above hides the box again, so hiding must be safe to repeat.
    if (progress >= 100) {
      OfferwallPage.hideProgress(page);
    }
  }
}

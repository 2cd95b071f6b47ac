/*
 * WebViewClient that routes URL loads through WebPage.handleUrl and drives the page's progress
 * bar, error view and load timeout.
 */
package com.appbrain.core;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/** The WebViewClient that is attached to our WebView. */
final class WebPageClient extends WebViewClient {
  final WebPage owner;
  final ProgressBar progressBar;

  WebPageClient(WebPage owner, ProgressBar progressBar) {
    this.owner = owner;
    this.progressBar = progressBar;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // A true result from handleUrl tells the WebView not to load the URL itself.
    return WebPage.handleUrl(owner, url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    // Only redirect URLs are remembered as the page's last URL.
    if (UrlHelper.isRedirectUrl(url)) {
      owner.lastUrl = url;
    }
    // Progress is shown and the error view hidden only for URLs that handleUrl does not take over.
    if (!WebPage.handleUrl(owner, url)) {
      progressBar.setVisibility(View.VISIBLE);
      owner.errorView.setVisibility(View.GONE);
    }

    // Each page start schedules a timeout of rload_t ms (default 30000) while the page is open.
    if (!owner.isClosed()) {
      int initFlag = AdServices.initFlag;
      WebPage.scheduleTimeout(owner, url, AppPrefs.getInt(30000, "rload_t"));
    }
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);

    // A finished page schedules a second timeout of rred_t ms (default 10000) for the same URL.
    if (!owner.isClosed()) {
      int initFlag = AdServices.initFlag;
      WebPage.scheduleTimeout(owner, url, AppPrefs.getInt(10000, "rred_t"));
    }
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    // When the error view is configured off, an error leaves both the error view and the progress
    // bar unchanged.
    if (!AdLayouts.hidesErrorView()) {
      owner.errorView.setVisibility(View.VISIBLE);
      WebPage.hideProgress(owner);
    }
  }
}

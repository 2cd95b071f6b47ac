package com.appbrain.core;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.cache.UiUtils;

/**
 * Follows an ad's click redirects in a WebView, with a progress bar and an error view, and hands
 * the final URL to the app that opens it. A timeout ends a load that does not finish.
 */
final class WebPage {
  private final Activity activity;
  private final String targetUrl;
  private final ProgressBar progress;
  final View errorView;
  /** The last redirect hop seen. */
  String lastUrl;
  /** Regular expression of URLs that end the chain, or null. */
  final String redirectRules;
  private Runnable timeout;
  private boolean closed;

  WebPage(Activity activity, WebView webView, ProgressBar progress, View errorView, String targetUrl,
      String redirectRules) {
    this.activity = activity;
    this.progress = progress;
    this.errorView = errorView;
    this.targetUrl = targetUrl;
    this.redirectRules = redirectRules;
    // The client is set before loadUrl, so redirects of the first load are seen.
    webView.setWebViewClient(new WebPageClient(this, progress));
    webView.loadUrl(targetUrl);
  }

  static void hideProgress(WebPage page) {
    page.progress.setVisibility(View.GONE);
  }

  /** Opens a final URL outside and closes the page; returns whether the URL was taken over. */
  static boolean handleUrl(WebPage page, String url) {
    // After close, or once the activity is gone, URLs are left to the WebView.
    if (page.isClosed() || !UrlHelper.isFinalUrl(page.targetUrl, url, page.redirectRules)) {
      return false;
    }
    IntentHelper.tryOpen(page.activity, Uri.parse(url));
    // close() finishes the activity, so the page leaves once the URL is handed out.
    page.close();
    return true;
  }

  static void scheduleTimeout(WebPage page, String url, int ms) {
    // Only one timeout is pending at a time; each new hop replaces the old one.
    page.cancelTimeout();
    page.timeout = new LoadCompletionTask(page, url);
    // Any view's handler runs the task on the UI thread; errorView is used for that.
    page.errorView.postDelayed(page.timeout, ms);
  }

  void cancelTimeout() {
    if (timeout != null) {
      errorView.removeCallbacks(timeout);
      timeout = null;
    }
  }

  boolean isClosed() {
    return closed || UiUtils.isActivityGone(activity);
  }

  String getTargetUrl() {
    return targetUrl;
  }

  void close() {
    // Set first, so callbacks arriving while the activity finishes see the page as closed.
    closed = true;
    cancelTimeout();
    activity.finish();
  }
}

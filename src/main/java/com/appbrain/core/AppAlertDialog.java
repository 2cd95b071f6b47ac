package com.appbrain.core;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.Window;
import android.webkit.WebView;

import app.cache.WebViewUtil;
import proto.Alert;

/**
 * A dialog showing an alert's web page; it appears once the page has loaded. Following a link of
 * the page accepts the alert: the link opens outside and the dialog closes.
 */
final class AppAlertDialog extends Dialog {
  private final Alert alert;
  /** Run once the page has loaded. */
  Runnable onLoaded;
  /** Null when no WebView could be made. */
  final WebView webView;
  boolean closed;

  AppAlertDialog(Activity activity, Alert alert) {
    super(activity);
    this.alert = alert;
    setOwnerActivity(activity);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    webView = WebViewUtil.createWebView(activity);
    if (webView != null) {
      WebViewUtil.configureSettings(webView);
      webView.setWebViewClient(new AlertWebViewClient(this, activity));
      setContentView(webView);
    }
  }

  /** Starts loading the page; the dialog shows when it is loaded. */
  static void showDialog(AppAlertDialog dialog) {
    if (dialog.webView == null) {
      // Without a WebView there is nothing to load; cancelling closes the dialog without ever
      // showing it.
      dialog.cancel();
    } else {
      dialog.webView.loadUrl(dialog.alert.getUrl());
    }
  }

  static void onLoadError(AppAlertDialog dialog) {
    dialog.cancel();
  }

  void onContentLoaded() {
    show();
  }

  boolean handleUrl(String url) {
    // This is set before dismiss(), because dismissing runs the listener that reports the result.
    AlertManager.resultCode = alert.getId();
    IntentHelper.tryOpen(getOwnerActivity(), Uri.parse(url));
    dismiss();
    // Returning true keeps the link out of the WebView; it opens in another app instead.
    return true;
  }

  @Override
  public void dismiss() {
    // This is set before super.dismiss(), so dismiss listeners already see the dialog as closed.
    closed = true;
    AlertManager.openAlerts.remove(this);
    super.dismiss();
  }
}

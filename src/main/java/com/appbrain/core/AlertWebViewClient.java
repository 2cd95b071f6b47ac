/*
 * Drives an alert dialog from its web view. Finished pages mark the content loaded and run the
 * dialog's onLoaded task, load errors go to the dialog's error handler, and the dialog decides URL
 * navigations.
 */
package com.appbrain.core;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.cache.UiUtils;

/**
 * Web view client of an alert dialog.
 */
final class AlertWebViewClient extends WebViewClient {
  final AppAlertDialog alert;
  final Activity activity;

  AlertWebViewClient(AppAlertDialog alert, Activity activity) {
    this.alert = alert;
    this.activity = activity;
  }

  @Override
  public final void onPageFinished(WebView view, String url) {
    if (!alert.closed && !TextUtils.isEmpty(url) && !UiUtils.isActivityGone(activity)) {
      alert.onContentLoaded();
      if (alert.onLoaded != null) {
        alert.onLoaded.run();
      }
    } else {
      // A closed alert, an empty URL or a gone activity drops the dialog from the open set, which
      // lets a later alert show for that activity.
      AlertManager.openAlerts.remove(alert);
    }
  }

  @Override
  public final void onReceivedError(WebView view, int errorCode, String description,
      String failingUrl) {
    AppAlertDialog.onLoadError(alert);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Returning true stops the web view from loading the URL itself.
    return alert.handleUrl(url);
  }
}

package com.appbrain.core;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A chrome client that swallows console messages and confirms alerts.
 */
final class QuietWebChromeClient extends WebChromeClient {
  @Override
  public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    // Confirms alerts at once so no dialog is shown and the script continues.
    result.confirm();
    return true;
  }

  @Override
  public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    // Returning true marks the message handled so it is not logged.
    return true;
  }
}

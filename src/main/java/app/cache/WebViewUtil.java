package app.cache;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Does a bunch of tweaks to activate JavaScript etc.
 */
public final class WebViewUtil {
  /**
   * Declared but used nowhere in this class.
   */
  public final static int defaultMode = 0;

  /**
   * Tries to create a web view, but might return {@code null}.
   */
  public static WebView createWebView(Context context) {
    // WebView construction can throw on some devices; callers must handle null.
    try {
      return new WebView(context);
    } catch (IllegalArgumentException e) {
      return null;
    } catch (Resources.NotFoundException e) {
       // Retries with the application context when resources are missing.
       try {
         return new WebView(context.getApplicationContext());
       } catch (Throwable e2) {
         return null;
       }
    }
  }

  public static void addBridge(Activity activity, WebView webView, Runnable closeHandler) {
    configureSettings(webView);
    // Exposes JsBridge to page scripts as "appbrain"; settings are applied first.
    webView.addJavascriptInterface(new JsBridge(activity, closeHandler), "appbrain");
  }

  /**
   * Enables JavaScript for the given WebView and disables file and content access.
   */
  @SuppressLint("SetJavaScriptEnabled")
  public static void configureSettings(WebView view) {
    WebSettings settings = view.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setAllowFileAccess(false);
    settings.setAllowContentAccess(false);
    settings.setAllowFileAccessFromFileURLs(false);
    settings.setAllowUniversalAccessFromFileURLs(false);
  }
}

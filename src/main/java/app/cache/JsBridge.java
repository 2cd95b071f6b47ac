package app.cache;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * Lets the page close itself: close() runs the close handler on the UI thread.
 */
final class JsBridge {
  private final Activity activity;
  private final Runnable closeHandler;

  JsBridge(Activity activity, Runnable closeHandler) {
    this.activity = activity;
    this.closeHandler = closeHandler;
  }

  /**
   * The page's script calls this on a WebView thread, not the UI thread, hence the hop.
   */
  @JavascriptInterface
  public void close() {
    activity.runOnUiThread(closeHandler);
  }
}

/*
 * Supplies working versions of three DeviceCompat hooks: setting the hardware-accelerated flag on
 * an activity's window, and forwarding pause and resume to a WebView's own onPause and onResume.
 */
package app.cache;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.WindowManager;
import android.webkit.WebView;

/**
 * Features that require Honeycomb.
 */
@TargetApi(11)
public class HoneycombCompat extends DeviceCompat {

  @Override
  public final void enableHardwareAcceleration(Activity activity) {
    // The flag is given as both value and mask, so only that bit of the window flags changes.
    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
  }

  @Override
  public final void pauseWebView(WebView webView) {
    webView.onPause();
  }

  @Override
  public final void resumeWebView(WebView webView) {
    webView.onResume();
  }
}

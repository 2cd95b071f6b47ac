package com.appbrain.core;

import android.app.Activity;
import android.graphics.Rect;

import java.util.HashMap;
import java.util.HashSet;

import proto.Alert;

/**
 * Manage the alerts that appbrain knows about. No matter from which service or source they came.
 */
public final class AlertManager {
  /**
   * Available to callers as a public constant.
   */
  public static final int defaultCode = 0;
  /**
   * Holds a code until the next result report, which always clears it.
   */
  static Integer resultCode;
  static final HashMap /* String to AlertCallback */ pendingAlerts = new HashMap();
  static final HashSet /* of AppAlertDialog */ openAlerts = new HashSet();

  // Reports the result for the callback registered under the key and clears the stored code.
  static void notifyResult(Alert alert, String key) {
    AlertCallback callback = (AlertCallback) pendingAlerts.get(key);
    if (callback != null) {
      Integer code = resultCode;
      // The result is true only when the stored code equals the alert's id.
      callback.onResult(alert, code != null && code.intValue() == alert.getId());
      // Cleared only when a callback was registered under the key.
      resultCode = null;
    }
  }

  static void showAlert(Activity activity, Alert alert, AlertCallback callback) {
    // The callback is registered even if no dialog is shown below, so later results can still
    // reach it.
    pendingAlerts.put(callback.key, callback);
    HashSet alerts = openAlerts;
    // Only one alert per activity.
    for (AppAlertDialog dialog : (HashSet<AppAlertDialog>) alerts) {
      if (dialog.getOwnerActivity() == activity) {
        return;
      }
    }
    // Also skips showing while the tagged web view fragment is attached to the activity.
    if (activity.getFragmentManager().findFragmentByTag("appbrain.internal.AppAlertWebViewManager") == null) {
      AppAlertDialog dialog = new AppAlertDialog(activity, alert);
      alerts.add(dialog);
      // Set before showing so the web view client can run it once the page finishes.
      dialog.onLoaded = new AlertLoadedTask(activity, alert, callback, dialog);
      if (dialog.webView != null) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Lays the web view out at the visible window size before the dialog is shown.
        dialog.webView.layout(0, 0, rect.width(), rect.height());
      }
      AppAlertDialog.showDialog(dialog);
    }
  }
}

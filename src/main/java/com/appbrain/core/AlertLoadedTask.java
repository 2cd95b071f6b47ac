package com.appbrain.core;

import android.app.Activity;

import proto.Alert;

/** Once an alert's page has loaded, arranges for the result to reach the callback when it closes. */
final class AlertLoadedTask implements Runnable {
  private final Alert alert;
  private final AlertCallback callback;
  private final AppAlertDialog dialog;

  AlertLoadedTask(Activity activity, Alert alert, AlertCallback callback, AppAlertDialog dialog) {
    this.alert = alert;
    this.callback = callback;
    this.dialog = dialog;
  }

  @Override
  public void run() {
    // The dismiss listener is set only once the page has loaded, so a dialog cancelled before then
    // never reports through it. Only the key travels with the listener.
    dialog.setOnDismissListener(d -> AlertManager.notifyResult(alert, callback.key));
  }
}

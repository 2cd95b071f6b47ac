/*
 * Wraps cancelling a given alert dialog in a Runnable, so it can be run later.
 */
package com.appbrain.core;

/**
 * Task that cancels an alert.
 */
final class AlertCancelTask implements Runnable {
  final AppAlertDialog alert;

  AlertCancelTask(AppAlertDialog alert) {
    this.alert = alert;
  }

  @Override
  public final void run() {
    alert.cancel();
  }
}

package com.appbrain.core;

import proto.Alert;

/** Told whether the user accepted an alert; registered under a key. */
abstract class AlertCallback {
  /**
   * The key this callback is registered and looked up under.
   */
  final String key;

  AlertCallback(String key) {
    this.key = key;
  }

  abstract void onResult(Alert alert, boolean accepted);
}

package com.appbrain.core;

/**
 * Listener that is notified on close.
 */
public interface CloseListener {
  /**
   * Call to notify the listener.
   */
  void onClose();
}

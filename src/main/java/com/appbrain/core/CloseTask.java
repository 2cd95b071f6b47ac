package com.appbrain.core;

/** Ends the bridge's session, reporting it, and passes the page script's close() on to the listener. */
final class CloseTask implements Runnable {
  private final OfferWallBridge bridge;

  CloseTask(OfferWallBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public void run() {
    // The session ends and is reported before the listener hears of the close.
    bridge.finishSession();
    bridge.listener.onDestroy();
  }
}

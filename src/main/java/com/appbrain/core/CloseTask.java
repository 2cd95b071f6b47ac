package com.appbrain.core;

/** Passes the page script's close() on to the bridge's listener, which hides the ad. */
final class CloseTask implements Runnable {
  private final OfferWallBridge bridge;

  CloseTask(OfferWallBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public void run() {
    bridge.listener.onHide();
  }
}

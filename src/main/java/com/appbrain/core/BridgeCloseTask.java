package com.appbrain.core;

/**
 * Passes the page script's showOfferWall() on to its listener's onShow.
 */
final class BridgeCloseTask implements Runnable {
    final OfferWallBridge bridge;

    BridgeCloseTask(OfferWallBridge offerWallBridge) {
        this.bridge = offerWallBridge;
    }

    @Override
    public final void run() {
        this.bridge.listener.onShow();
    }
}

package com.appbrain.core;

/**
 * Passes a bridge close on to its listener's onDestroy.
 */
final class BridgeCloseTask implements Runnable {
    final OfferWallBridge bridge;

    BridgeCloseTask(OfferWallBridge offerWallBridge) {
        this.bridge = offerWallBridge;
    }

    @Override
    public final void run() {
        this.bridge.listener.onDestroy();
    }
}

package com.appbrain.core;

import app.cache.BackgroundAsyncTask;

/** Decodes the offers the page script handed over, off the UI thread. */
final class SetImpressionParamsTask implements Runnable {
  private final OfferWallBridge bridge;
  private final String data;

  SetImpressionParamsTask(OfferWallBridge bridge, String data) {
    this.bridge = bridge;
    this.data = data;
  }

  @Override
  public void run() {
    // This only hands off; the parsing itself runs on a background thread.
    BackgroundAsyncTask.execute(new ParseTask(bridge, data));
  }
}

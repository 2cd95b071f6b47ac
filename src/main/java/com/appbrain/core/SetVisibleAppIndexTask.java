package com.appbrain.core;

/** Records that the offer at an index of the showable offers came into view, to follow its install. */
final class SetVisibleAppIndexTask implements Runnable {
  private final OfferWallBridge bridge;
  private final int index;

  SetVisibleAppIndexTask(OfferWallBridge bridge, int index) {
    this.bridge = bridge;
    this.index = index;
  }

  @Override
  public void run() {
    PendingBatch batch = bridge.offersResult;
    // The index comes from the page script. With no result yet, or an index out of range, the call
    // is ignored rather than throwing.
    if (batch != null && index >= 0 && index < batch.pending.size()) {
      BundleHandler.sessions.recordEvent((String) batch.pending.get(index), "ow", "");
      // Makes sure the background jobs run for the recorded package.
      BackgroundJobs.ensureScheduled();
    }
  }
}

package com.appbrain.core;

/** Starts working out the offerwall URL as soon as the page opens, so it is ready for the load. */
final class ViewRefreshTask implements Runnable {
  private final OfferwallPage page;

  ViewRefreshTask(OfferwallPage page) {
    this.page = page;
  }

  @Override
  public void run() {
    // The value is discarded here; the call only starts the work.
    page.loadGate.get();
  }
}

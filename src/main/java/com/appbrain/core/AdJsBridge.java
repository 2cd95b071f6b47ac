package com.appbrain.core;

/** The offerwall page's side of the JavaScript bridge: the page's script closes the page through it. */
final class AdJsBridge implements LifecycleListener {
  private final OfferwallPage page;

  AdJsBridge(OfferwallPage page) {
    this.page = page;
  }

  @Override
  public void onShow() {
    // The page is on screen already.
  }

  @Override
  public void onHide() {
    close();
  }

  @Override
  public void onDestroy() {
    close();
  }

  /**
   * Finishes the host only if it is not gone yet, so hide followed by destroy finishes it once.
   */
  private void close() {
    if (!page.isClosed()) {
      page.getActivity().finish();
    }
  }
}

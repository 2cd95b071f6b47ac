package com.appbrain.core;

import android.view.View;
import android.view.ViewGroup;

/** A banner laid over the app's screen, reporting to the listener registered under its id. */
final class OverlayBanner {
  private final View view;
  private final int listenerId;
  /**
   * Set on the first layout, so the presented event goes out at most once per banner.
   */
  private boolean presented;

  OverlayBanner(View view, int listenerId) {
    this.view = view;
    this.listenerId = listenerId;
  }

  /** The close button: the banner goes and the listener learns it was closed. */
  static void handleCloseClick(OverlayBanner banner) {
    banner.remove();
    // A close reports event 2, while dismiss() reports 4, so the listener can tell the two apart.
    EventListenerRegistry.dispatch(banner.listenerId, 2);
  }

  /** The banner's text came on screen at (x, y): it counts as presented, once. */
  static void handleLayout(OverlayBanner banner, int x, int y) {
    // Later layouts, such as after a resize, dispatch nothing.
    if (!banner.presented) {
      banner.presented = true;
      EventListenerRegistry.dispatch(banner.listenerId, 1);
    }
  }

  void dismiss() {
    remove();
    EventListenerRegistry.dispatch(listenerId, 4);
  }

  private void remove() {
    // A view that is already detached has no parent, so removing it twice does nothing.
    if (view.getParent() instanceof ViewGroup) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
  }
}

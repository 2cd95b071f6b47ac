package com.appbrain.core;

import android.view.View;

/** Passes clicks on to the banner's close handler. */
final class CloseClickListener implements View.OnClickListener {
  final OverlayBanner owner;

  CloseClickListener(OverlayBanner owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // Routes to the banner's static close handler with this banner.
    OverlayBanner.handleCloseClick(owner);
  }
}

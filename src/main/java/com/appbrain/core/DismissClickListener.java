/*
 * Click listener that calls dismiss on its OverlayBanner, whichever view was clicked.
 */
package com.appbrain.core;

import android.view.View;

/** Dismisses the banner when clicked. */
final class DismissClickListener implements View.OnClickListener {
  final OverlayBanner owner;

  DismissClickListener(OverlayBanner owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.dismiss();
  }
}

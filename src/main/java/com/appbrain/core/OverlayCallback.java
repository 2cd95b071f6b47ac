package com.appbrain.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** An overlay whose view was added to the activity's layout; closing removes the view. */
final class OverlayCallback extends BaseOverlay {
  private final View view;

  OverlayCallback(Activity activity, int overlayId, View view) {
    super(activity, overlayId);
    this.view = view;
  }

  @Override
  void close() {
    // A detached view has no parent, so a second close does nothing.
    if (view.getParent() instanceof ViewGroup) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
  }
}

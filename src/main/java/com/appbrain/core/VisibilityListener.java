/*
 * Layout listener that reports the on-screen center of a TextView's visible part to its
 * OverlayBanner after each global layout.
 */
package com.appbrain.core;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/** Fires when the view tree has changed. */
final class VisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final TextView view;
  final OverlayBanner owner;

  VisibilityListener(OverlayBanner owner, TextView view) {
    this.owner = owner;
    this.view = view;
  }

  @Override
  public void onGlobalLayout() {
    Rect globalRect = new Rect();
    Point displaySize = new Point();
    // Nothing is reported when no part of the view is visible. For a visible rect from (100,200)
    // to (300,260), the center passed on is (200,230).
    if (view.getGlobalVisibleRect(globalRect, displaySize)) {
      int xPos = globalRect.centerX();
      int yPos = globalRect.centerY();
      OverlayBanner.handleLayout(owner, xPos, yPos);
    }
  }
}

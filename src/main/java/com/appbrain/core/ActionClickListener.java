package com.appbrain.core;

import android.view.View;

import tracking.ClickTracker;

/**
 * Makes a tap anywhere on a tile act as a tap on its button. The button's margins inside its
 * frame are given by the tile, but the whole tile counts as the button.
 */
final class ActionClickListener implements View.OnClickListener {
  private final View button;
  private final ClickTracker tracker;

  ActionClickListener(View button, ClickTracker tracker, int left, int top, int right, int bottom) {
    this.button = button;
    this.tracker = tracker;
  }

  @Override
  public void onClick(View tile) {
    // The tracker decides whether the tap counts, and the button's own click runs only then.
    if (tracker.onClick(tile)) {
      button.performClick();
    }
  }
}

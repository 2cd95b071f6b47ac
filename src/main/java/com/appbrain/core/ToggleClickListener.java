/*
 * Each click flips a label between shown and gone. Only the change to shown runs the animator on
 * it.
 */
package com.appbrain.core;

import android.view.View;
import android.widget.TextView;

import anim.ViewAnimator;

/** Shows or hides a label; a label that appears fades in. */
final class ToggleClickListener implements View.OnClickListener {
  private final TextView label;
  private final ViewAnimator animator;

  ToggleClickListener(TextView label, ViewAnimator animator) {
    this.label = label;
    this.animator = animator;
  }

  @Override
  public void onClick(View view) {
    // A label that is invisible rather than gone also counts as hidden, so the click shows it.
    if (label.getVisibility() == View.VISIBLE) {
      label.setVisibility(View.GONE);
    } else {
      label.setVisibility(View.VISIBLE);
      animator.animate(label, 0, 0, 0, 0, null);
    }
  }
}

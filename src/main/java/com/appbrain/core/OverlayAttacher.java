/*
 * Click listener that lays an overlay TextView exactly over an anchor TextView inside a container
 * RelativeLayout and then starts an animation on it. It converts the anchor's position into
 * margins relative to the container and adds the overlay with those margins. It passes the
 * anchor's text and a localized string to the animator's completion task.
 */
package com.appbrain.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anim.ViewAnimator;
import app.cache.AutoSizeTextView;

/**
 * Click listener that attaches the overlay view on top of the anchor view.
 */
final class OverlayAttacher implements View.OnClickListener {

  final TextView anchor;
  final ViewAnimator listener;
  final TextView overlay;
  final RelativeLayout container;


  OverlayAttacher(
      TextView overlay, AutoSizeTextView anchor, RelativeLayout container, ViewAnimator listener) {
    this.overlay = overlay;
    this.anchor = anchor;
    this.container = container;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    // The overlay already has a parent, so it is attached. Returning avoids adding the same view
    // twice.
    if (overlay.getParent() != null) {
      return;
    }
    ViewGroup parent = (ViewGroup) anchor.getParent();
    int leftMargin = anchor.getLeft();
    int topMargin = anchor.getTop();
    int rightMargin = parent.getWidth() - anchor.getRight();
    int bottomMargin = parent.getHeight() - anchor.getBottom();
    // Walks up from the anchor's parent to the container, adding each level's offset. For example,
    // an anchor at left 10 inside a parent at left 20 within the container gives leftMargin 30.
    // The container must be an ancestor of the anchor for this loop to end there.
    while (parent != container) {
      ViewGroup grandparent = (ViewGroup) parent.getParent();
      leftMargin += parent.getLeft();
      topMargin += parent.getTop();
      rightMargin += grandparent.getWidth() - parent.getRight();
      bottomMargin += grandparent.getHeight() - parent.getBottom();
      parent = grandparent;
    }
    // MATCH_PARENT plus the four margins makes the overlay fill exactly the rectangle the anchor
    // occupies within the container.
    RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    params.leftMargin = leftMargin;
    params.topMargin = topMargin;
    params.rightMargin = rightMargin;
    params.bottomMargin = bottomMargin;
    overlay.setLayoutParams(params);
    container.addView(overlay);
    overlay.requestLayout();
    String lang = container.getResources().getConfiguration().locale.getLanguage();
    String col = anchor.getText().toString();
    String cta = LocalizedStrings.get(17, lang);
    listener.animate(
        overlay, 0, 0, 0, 0, new OverlayTextTask(this, cta, col));
  }
}

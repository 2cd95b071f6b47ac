/*
 * Base for single-app banner designs: subclasses build the view in buildView from the static
 * helpers. These make a tappable gradient row, an image loaded by URL and an auto-sizing title,
 * each taking colours and text from the render request.
 */
package com.appbrain.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cache.AutoSizeTextView;
import app.cache.DeviceCompat;
import app.cache.ImageLoader;

/** Draws a single-app banner in one design. */
abstract class AdRenderer {
  /**
   * Set once per design and final, so it never changes after construction.
   */
  private final boolean supportsSubIndex;

  AdRenderer(boolean supportsSubIndex) {
    this.supportsSubIndex = supportsSubIndex;
  }

  protected abstract View buildView(Context context, RenderRequest request);

  /** Whether the design takes its colours from the request's colour index. */
  final boolean supportsSubIndex() {
    return supportsSubIndex;
  }

  /** A row on the colour scheme's gradient that opens the ad when tapped. */
  static LinearLayout row(Context context, RenderRequest request, int padding) {
    LinearLayout row = new LinearLayout(context);
    row.setGravity(Gravity.CENTER_VERTICAL);
    row.setPadding(padding, padding, padding, padding);
    // The gradient runs top to bottom, from the scheme's start colour to its end colour.
    DeviceCompat.getInstance().setBackground(row, new GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        new int[] {request.color.gradientStart, request.color.gradientEnd}));
    row.setOnClickListener(request.content.clickListener);
    return row;
  }

  static ImageView image(Context context, String url) {
    ImageView view = new ImageView(context);
    ImageLoader.getInstance().loadWithoutCallback(view, url);
    return view;
  }

  static TextView title(Context context, RenderRequest request, float textSize, int maxLines) {
    AutoSizeTextView title = new AutoSizeTextView(context);
    title.setText(request.content.title);
    title.setTextColor(request.color.textColor);
    // setTextSize takes scaled pixels, so a value of 14 follows the user's font scale.
    title.setTextSize(textSize);
    title.setMaxLines(maxLines);
    return title;
  }
}

/*
 * Builds a layout banner view from a spec. The view is a relative layout on a top-to-bottom
 * gradient, with a call-to-action button pinned right and a title filling the space to its left.
 * Subclasses supply only the typeface and three button shape numbers. All sizes scale with the
 * banner's height against a 50 dp design. A click anywhere on the layout goes to the spec's
 * listener.
 */
package com.appbrain.core;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cache.AutoSizeTextView;
import app.cache.DensityUtil;
import app.cache.DeviceCompat;
import drawing.ShapeBuilder;

/** The look of a layout banner: a title on the theme's gradient and a call-to-action button. */
abstract class ThemeStyle {
  private final Typeface typeface;
  private final float buttonWidth;
  private final float roundness;
  private final float borderWidth;

  /**
   * buttonWidth is a share of the banner width, roundness the corner radius as a share of half
   * the button height, borderWidth the button outline in dp.
   */
  ThemeStyle(Typeface typeface, float buttonWidth, float roundness, float borderWidth) {
    this.typeface = typeface;
    this.buttonWidth = buttonWidth;
    this.roundness = roundness;
    this.borderWidth = borderWidth;
  }

  RelativeLayout createLayout(Context context, AdViewSpec spec) {
    // Sizes are designed for a banner 50 dp high.
    Metrics metrics = new Metrics(spec.height / DensityUtil.scaleByDensity(50));
    ColorScheme colors = spec.colors;
    // Padding is 6 dp at the design height. The same value is the button's margin on every side
    // and half the title's left margin.
    int padding = metrics.toPx(6);
    RelativeLayout layout = new RelativeLayout(context);
    // The gradient runs from gradientStart at the top to gradientEnd at the bottom.
    DeviceCompat.getInstance().setBackground(layout, new GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM, new int[] {colors.gradientStart, colors.gradientEnd}));
    layout.setOnClickListener(spec.listener);

    TextView button = new TextView(context);
    ThemeViews.styleActionButton(button, new ActionButtonInfo(colors, spec.cta, spec.listener));
    button.setTextSize(metrics.scaleText(14));
    // The button needs an id so the title can be placed LEFT_OF it; generateViewId gives one that
    // is unique within the process.
    button.setId(View.generateViewId());
    // The corner radius is roundness times half the button's inner height. A 100 px banner with 12
    // px padding leaves 76 px, so roundness 1 gives radius 38, a pill, and 0 gives square corners.
    // The border width goes from dp to pixels through metrics.
    DeviceCompat.getInstance().setBackground(button, ShapeBuilder.create(colors.buttonColor,
        colors.buttonBorderColor, ThemeViews.darken(colors.buttonColor), metrics.toPx(borderWidth),
        (int) (roundness * (spec.height - 2 * padding) / 2)));
    // Button width is a share of the banner width: 0.3 of a 320 px banner is 96 px. Its height
    // fills the banner less the margins.
    RelativeLayout.LayoutParams buttonParams =
        new RelativeLayout.LayoutParams((int) (spec.width * buttonWidth), RelativeLayout.LayoutParams.MATCH_PARENT);
    buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    buttonParams.setMargins(padding, padding, padding, padding);
    layout.addView(button, buttonParams);

    AutoSizeTextView title = new AutoSizeTextView(context);
    title.setText(spec.title);
    title.setTypeface(typeface);
    title.setTextColor(colors.textColor);
    title.setTextSize(metrics.scaleText(16));
    title.setMaxLines(2);
    title.setGravity(Gravity.CENTER_VERTICAL);
    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    // The title fills whatever is left of the button, with a left inset of twice the padding, 12
    // dp at the design height.
    titleParams.addRule(RelativeLayout.LEFT_OF, button.getId());
    titleParams.leftMargin = 2 * padding;
    layout.addView(title, titleParams);
    return layout;
  }
}

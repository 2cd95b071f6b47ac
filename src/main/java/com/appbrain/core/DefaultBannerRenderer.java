/*
 * Builds the default banner as a horizontal row: a square app icon, a title of up to two lines
 * filling the middle, and a square clickable button. Both squares are sized from the request's
 * height minus the padding, and the padding scales with the request's metrics.
 */
package com.appbrain.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.cache.DeviceCompat;
import drawing.ShapeBuilder;

/** Design 0: the app's icon, its title and an install button. */
final class DefaultBannerRenderer extends AdRenderer {
  DefaultBannerRenderer() {
    super(true);
  }

  @Override
  protected View buildView(Context context, RenderRequest request) {
    Metrics metrics = request.getScaler(320, 50);
    int padding = metrics.toPx(4);
    // The icon and button are squares as tall as the row less padding at top and bottom: with
    // height 100 px and padding 8 px, each is 84 px.
    int size = request.height - 2 * padding;
    LinearLayout row = row(context, request, padding);
    row.addView(image(context, request.content.imageUrl), new LinearLayout.LayoutParams(size, size));
    // Zero width with weight 1 lets the title take whatever width the two squares leave.
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
    titleParams.leftMargin = titleParams.rightMargin = 2 * padding;
    row.addView(title(context, request, metrics.scaleText(16), 2), titleParams);
    ImageView button = new ImageView(context);
    button.setImageDrawable(ThemeViews.makeCloseIcon(request.color.labelText, metrics));
    button.setPadding(padding, padding, padding, padding);
    // The button background is built from the theme's button fill, its border colour, a darkened
    // fill and 1 dp and 4 dp sizes.
    DeviceCompat.getInstance().setBackground(button, ShapeBuilder.create(request.color.buttonColor,
        request.color.buttonBorderColor, ThemeViews.darken(request.color.buttonColor),
        metrics.toPx(1), metrics.toPx(4)));
    button.setOnClickListener(request.content.clickListener);
    row.addView(button, new LinearLayout.LayoutParams(size, size));
    return row;
  }
}

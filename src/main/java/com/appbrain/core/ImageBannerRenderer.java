/*
 * Builds a banner row without a button: a square app icon as tall as the row less padding, then a
 * single-line bold title at 18 scaled sp that fills the rest of the width.
 */
package com.appbrain.core;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Design 2: the app's icon and its title in bold, without a button. */
final class ImageBannerRenderer extends AdRenderer {
  ImageBannerRenderer() {
    super(true);
  }

  @Override
  protected View buildView(Context context, RenderRequest request) {
    Metrics metrics = request.getScaler(320, 50);
    int padding = metrics.toPx(4);
    // With height 100 px and padding 8 px, the icon is an 84 px square.
    int size = request.height - 2 * padding;
    LinearLayout row = row(context, request, padding);
    row.addView(image(context, request.content.imageUrl), new LinearLayout.LayoutParams(size, size));
    TextView title = title(context, request, metrics.scaleText(18), 1);
    title.setTypeface(Typeface.DEFAULT_BOLD);
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
    // Only a left margin is set, since nothing follows the title.
    titleParams.leftMargin = 2 * padding;
    row.addView(title, titleParams);
    return row;
  }
}

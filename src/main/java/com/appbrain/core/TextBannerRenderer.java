/*
 * Builds the text-only banner: a row holding a centred title, with padding and text size scaled
 * from a 320 by 50 dp reference.
 */
package com.appbrain.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Design 1: the app's title alone, centred. */
final class TextBannerRenderer extends AdRenderer {
  TextBannerRenderer() {
    super(true);
  }

  @Override
  protected View buildView(Context context, RenderRequest request) {
    // getScaler takes the smaller ratio, so a view twice as wide as 320 dp but 50 dp high still
    // gets factor 1 from its height.
    Metrics metrics = request.getScaler(320, 50);
    LinearLayout row = row(context, request, metrics.toPx(4));
    TextView title = title(context, request, metrics.scaleText(18), 2);
    title.setGravity(Gravity.CENTER);
    row.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    return row;
  }
}

package com.appbrain.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** Design 3, the classic one: the server's banner image for the app, which brings its own colours. */
final class LargeBannerRenderer extends AdRenderer {
  LargeBannerRenderer() {
    super(false);
  }

  @Override
  protected View buildView(Context context, RenderRequest request) {
    // This uses request.imageUrl, the server's banner image, not the content's icon.
    ImageView banner = image(context, request.imageUrl);
    // FIT_CENTER keeps the image's aspect ratio inside the view.
    banner.setScaleType(ImageView.ScaleType.FIT_CENTER);
    banner.setOnClickListener(request.content.clickListener);
    return banner;
  }
}

package com.appbrain.core;

import app.cache.DensityUtil;

/** Converts dp and sp sizes to this screen, scaled by a factor for views drawn larger or smaller. */
final class Metrics {
  private final float scale;

  Metrics(float scale) {
    this.scale = scale;
  }

  int toPx(float dp) {
    // The scale applies before rounding. For example, 4 dp at scale 1.5 becomes 6 dp, then it is
    // rounded to pixels.
    return DensityUtil.roundToPx(dp * scale);
  }

  float scaleText(float sp) {
    // Text stays in sp, so the platform still applies the user's font scale.
    return sp * scale;
  }
}

package com.appbrain.core;

import app.cache.DensityUtil;

/** What a renderer draws: the ad, its banner image, the colours and the size in pixels. */
final class RenderRequest {
  final AdContent content;
  final String imageUrl;
  final ColorScheme color;
  final int width;
  final int height;

  RenderRequest(AdContent content, String imageUrl, ColorScheme color, int width, int height) {
    this.content = content;
    this.imageUrl = imageUrl;
    this.color = color;
    this.width = width;
    this.height = height;
  }

  /** Scales sizes designed for a refWidth x refHeight dp view so that they fit this one. */
  Metrics getScaler(int refWidth, int refHeight) {
    // The smaller ratio wins, so the content fits both ways. Example: 320 x 50 dp at density 2 is
    // 640 x 100 px, and a 1280 x 100 px view gives min(2, 1) = 1.
    return new Metrics(Math.min(width / DensityUtil.scaleByDensity(refWidth),
        height / DensityUtil.scaleByDensity(refHeight)));
  }
}

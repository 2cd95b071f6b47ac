package com.appbrain.core;

/** What a layout banner shows: its texts, colours, size in pixels and click listener. */
final class AdViewSpec {
  final String title;
  final String cta;
  final ColorScheme colors;
  /**
   * Width and height are pixels, so scale any dp values before building a spec.
   */
  final int width;
  final int height;
  final BannerClickListener listener;

  AdViewSpec(String title, String cta, ColorScheme colors, int width, int height,
      BannerClickListener listener) {
    this.title = title;
    this.cta = cta;
    this.colors = colors;
    this.width = width;
    this.height = height;
    this.listener = listener;
  }
}

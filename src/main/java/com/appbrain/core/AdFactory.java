package com.appbrain.core;

import app.cache.DensityUtil;

/** Something that can render a loaded ad at a given size. */
public abstract class AdFactory {
  /** Returns null when no ad fits the size. */
  public abstract ClickHandler createAd(int width, int height);

  /** Size class of a view: 1 a banner, 2 taller than wide (a tile), 3 too small for any ad. */
  static int classifySize(int width, int height) {
    // 40 and 30 go through roundToPx first; either side below its limit gives 3, whatever the
    // other side.
    if (width < DensityUtil.roundToPx(40) || height < DensityUtil.roundToPx(30)) {
      return 3;
    }
    // A square view counts as a banner, 1.
    return height > width ? 2 : 1;
  }
}

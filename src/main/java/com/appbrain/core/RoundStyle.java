package com.appbrain.core;

import android.graphics.Typeface;

/** A layout banner look with a fully rounded button. */
final class RoundStyle extends ThemeStyle {
  RoundStyle() {
    // Roundness 1 makes the corner radius half the button height, so the ends are semicircles. The
    // button is 30% wide with no outline.
    super(Typeface.SANS_SERIF, 0.3f, 1, 0);
  }
}

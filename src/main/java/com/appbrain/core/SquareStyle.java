package com.appbrain.core;

import android.graphics.Typeface;

/** A layout banner look with a bold title and a square, outlined button. */
final class SquareStyle extends ThemeStyle {
  SquareStyle() {
    // Roundness 0 gives square corners, and a 1 dp border draws the outline.
    super(Typeface.DEFAULT_BOLD, 0.3f, 0, 1);
  }
}

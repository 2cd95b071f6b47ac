package com.appbrain.core;

import android.graphics.Typeface;

/** The alternate layout banner look: a square button without an outline. */
final class FlatStyle extends ThemeStyle {
  FlatStyle() {
    // Only the default typeface is chosen here; the other values go to ThemeStyle as they are.
    super(Typeface.DEFAULT, 0.4f, 0, 0);
  }
}

package com.appbrain.core;

import android.graphics.Typeface;

/** A layout banner look with its own typeface and button shape. */
final class TypefaceStyle extends ThemeStyle {
  TypefaceStyle(Typeface typeface, float buttonWidth, float roundness, float borderWidth) {
    // Same value rules as ThemeStyle's constructor.
    super(typeface, buttonWidth, roundness, borderWidth);
  }
}

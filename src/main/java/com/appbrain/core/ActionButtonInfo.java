package com.appbrain.core;

import android.view.View;

/** A call-to-action button: its colours, text and click listener. */
final class ActionButtonInfo {
  final ColorScheme colorScheme;
  final CharSequence text;
  final View.OnClickListener clickListener;

  /**
   * Holds the values as given; none is checked for null.
   */
  ActionButtonInfo(ColorScheme colorScheme, CharSequence text, View.OnClickListener clickListener) {
    this.colorScheme = colorScheme;
    this.text = text;
    this.clickListener = clickListener;
  }
}

/*
 * Holds the eight colours of one banner theme, each fixed at construction; the renderers read them
 * through a request's color field, as the default design does for its button fill, outline and
 * label.
 */
package com.appbrain.core;

/** Colours of one banner theme, as ARGB ints. */
public final class ColorScheme {
  final int gradientStart;
  final int gradientEnd;
  final int textColor;
  final int buttonColor;
  final int buttonBorderColor;
  final int closeIconColor;
  /** Text on the button colour. */
  final int labelText;
  final int primaryText;

  /**
   * Arguments come in the same order as the fields are declared.
   */
  ColorScheme(int gradientStart, int gradientEnd, int textColor, int buttonColor,
      int buttonBorderColor, int closeIconColor, int labelText, int primaryText) {
    this.gradientStart = gradientStart;
    this.gradientEnd = gradientEnd;
    this.textColor = textColor;
    this.buttonColor = buttonColor;
    this.buttonBorderColor = buttonBorderColor;
    this.closeIconColor = closeIconColor;
    this.labelText = labelText;
    this.primaryText = primaryText;
  }
}

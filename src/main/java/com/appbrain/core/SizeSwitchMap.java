package com.appbrain.core;

/** Case labels of the layout banner's switch over the size classes, by size class ordinal. */
final class SizeSwitchMap {
  /**
   * Ordinal 0 maps to case 1, and so on. Keep the order in step with the size classes.
   */
  static final int[] values = {1, 2, 3};
}

package com.appbrain.core;

/** Case labels of the single-app banner's switch over the size classes, by size class ordinal. */
final class SizeClassMap {
  /**
   * Ordinal 0 maps to case 1, and so on. Keep the order in step with the size classes.
   */
  static final int[] mapping = {1, 2, 3};
}

package com.appbrain.core;

/** Case labels of the event dispatch switch, by action ordinal (presented, closed, clicked, dismissed). */
final class ActionMap {
  /**
   * The index is the action ordinal and the value its case label, ordinal plus one: ordinal 2
   * gives 3.
   */
  static final int[] switchIndex = {1, 2, 3, 4};
}

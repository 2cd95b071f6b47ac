package com.appbrain.core;

/** A value the offerwall bridge reads only to load this class. */
final class Cache {
  /**
   * Only touching this field matters, because that loads the class; its value has no meaning.
   */
  static int WAIT_AFTER_OFFERWALL;
}

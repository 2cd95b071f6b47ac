package com.appbrain.core;

/** A value the offerwall page reads only to load this class. */
final class ClientConstants {
  /**
   * Only touching this field matters, because that loads the class; its value has no meaning.
   */
  static int minVersion;
}

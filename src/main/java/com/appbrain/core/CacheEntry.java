package com.appbrain.core;

/** A cached banner answer (null when there was none) and when it expires on the elapsed clock. */
final class CacheEntry {
  final long expiry;
  /**
   * A null value records that no answer came, and it expires like any other entry.
   */
  final Object value;

  CacheEntry(long expiry, Object value) {
    this.expiry = expiry;
    this.value = value;
  }
}

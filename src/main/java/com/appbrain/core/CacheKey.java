package com.appbrain.core;

import java.util.Objects;

import proto.EventType;

/** What banner answers are cached by: their source, the design asked for, and the ad id. */
final class CacheKey {
  final EventType source;
  final Integer design;
  final String adId;

  CacheKey(EventType source, Integer design, String adId) {
    this.source = source;
    this.design = design;
    this.adId = adId;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof CacheKey)) {
      return false;
    }
    CacheKey other = (CacheKey) o;
    // source compares by reference. design and adId may be null, and a null matches only null.
    return source == other.source && Objects.equals(design, other.design)
        && Objects.equals(adId, other.adId);
  }

  @Override
  public int hashCode() {
    // This hashes exactly the fields equals() compares, so equal keys always hash alike.
    return Objects.hash(source, design, adId);
  }
}

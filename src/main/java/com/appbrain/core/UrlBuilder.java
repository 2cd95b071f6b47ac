/*
 * Collects query parameters, each led by an ampersand, in one buffer in the order the setters are
 * called. toString returns the text built so far: setSlot(3) then setPlacement("home") gives
 * "&slot=3&pl=home".
 */
package com.appbrain.core;

import android.net.Uri;

import adid.AdIdentifier;

/** Builds the "&"-led query parameters appended to ad click and tracking URLs. */
final class UrlBuilder {
  private final StringBuilder query = new StringBuilder();

  /**
   * A null value drops the whole pair, so an optional parameter leaves no bare name behind.
   */
  private void add(String name, String encodedValue) {
    if (encodedValue != null) {
      query.append('&').append(name).append('=').append(encodedValue);
    }
  }

  void setVariant(int variant) {
    add("v", Integer.toString(variant));
  }

  void setSlot(int slot) {
    add("slot", Integer.toString(slot));
  }

  void setAdId(AdIdentifier adId) {
    if (adId != null) {
      setSettings(adId.toParams());
    }
  }

  void setPlacement(String placement) {
    // Uri.encode returns null for null, so a null placement is dropped by add.
    add("pl", Uri.encode(placement));
  }

  /** Parameters that are already encoded, such as AdIdentifier.toParams(). */
  void setSettings(String params) {
    // This skips add's null check and encodes nothing, so params must be non-null text that is
    // already encoded.
    query.append('&').append(params);
  }

  void setParams(String encodedExtras) {
    add("ex", encodedExtras);
  }

  void setToken(String token) {
    add("tk", Uri.encode(token));
  }

  void setLocation(String encodedLocation) {
    add("loc", encodedLocation);
  }

  @Override
  public String toString() {
    return query.toString();
  }
}

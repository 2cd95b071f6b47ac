package com.appbrain.core;

/** One row of an ad list. */
final class AdEntry {
  final AdContent info;

  AdEntry(AdContent info) {
    this.info = info;
  }
}

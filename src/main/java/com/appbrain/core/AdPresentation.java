package com.appbrain.core;

import proto.EventType;

/** A request to show the offerwall: its options, its source, and how it was started. */
final class AdPresentation {
  final OfferwallOptions options;
  final EventType source;
  /** The layout variant of the banner it was opened from. */
  int variant;
  /**
   * True skips the check that the activity is still alive; see AdLayouts.show.
   */
  boolean userInitiated;

  AdPresentation(OfferwallOptions options, EventType source) {
    this.options = options;
    this.source = source;
  }
}

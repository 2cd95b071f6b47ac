package com.appbrain.core;

import proto.InterstitialEvent;

/** Picks the interstitial triggers that apply. */
interface EventFilter {
  /**
   * Returns true to keep the trigger.
   */
  boolean matches(InterstitialEvent event);
}

package com.appbrain.core;

/** What a tap on an overlay's button opens: the app's package, and how the tap is reported. */
final class ClickRequest {
  /**
   * The package name of the app the tap opens.
   */
  String launchTarget;
  boolean trackingEnabled;
  String placementName;
  String adUnit;
  /** AdOptions flags: bit 1 banner, bit 2 interstitial. */
  int flags;
}

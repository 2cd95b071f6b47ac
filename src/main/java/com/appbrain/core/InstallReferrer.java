package com.appbrain.core;

/** The Play Store's install referrer of this app, with its click and install start times in seconds. */
final class InstallReferrer {
  final String referrer;
  /**
   * Seconds since the epoch, narrowed from the long the referrer API returns.
   */
  final int clickTime;
  final int installTime;

  InstallReferrer(String referrer, int clickTime, int installTime) {
    this.referrer = referrer;
    this.clickTime = clickTime;
    this.installTime = installTime;
  }
}

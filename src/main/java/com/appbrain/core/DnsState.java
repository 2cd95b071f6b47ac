package com.appbrain.core;

/** The host list last resolved and when. */
final class DnsState {
  /**
   * Both start as null and 0 until a refresh sets them.
   */
  String lastDns;
  long lastRefreshTime;
}

package com.appbrain.core;

import android.os.SystemClock;

/** Keeps the usage figures for an hour, since listing the installed packages is slow. */
final class VectorFeedCache {
  private static final VectorFeedCache instance = new VectorFeedCache();
  private VectorFeed feed;
  private long madeAt;

  static VectorFeedCache getInstance() {
    return instance;
  }

  synchronized VectorFeed get() {
    long now = SystemClock.elapsedRealtime();
    // elapsedRealtime keeps the hour clear of clock changes. Being synchronized, concurrent
    // callers build the feed once and the rest wait.
    if (feed == null || now - madeAt > 60 * 60 * 1000L) {
      feed = new VectorFeed();
      madeAt = now;
    }
    return feed;
  }
}

package com.appbrain.core;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.cache.AppContextHolder;
import app.cache.BackgroundAsyncTask;
import logging.SdkLog;

/** Loads the advertising id once in the background; callers wait for it a limited time. */
final class AdIdFetcher {
  private static AdIdFetcher instance;
  private final CountDownLatch loaded = new CountDownLatch(1);
  /**
   * Volatile so that after a timed-out wait the caller still sees a value written later by the
   * loader thread.
   */
  private volatile DeviceIdInfo info;

  /**
   * Synchronized so only one load starts, however many threads make the first call.
   */
  static synchronized AdIdFetcher getInstance() {
    if (instance == null) {
      instance = new AdIdFetcher();
      // Loading starts with the first call, not when the class loads.
      BackgroundAsyncTask.execute(instance::load);
    }
    return instance;
  }

  private void load() {
    try {
      info = DeviceInfoLoader.loadDeviceInfo(AppContextHolder.getAppContext());
    } catch (IOException | IllegalStateException e) {
      SdkLog.warn("No advertising id: " + e);
    } finally {
      // Counted down on failure too, so waiters return at once instead of sitting out the timeout.
      loaded.countDown();
    }
  }

  /** The id, or null when it is not loaded within the timeout or cannot be had. */
  DeviceIdInfo awaitAdId(long timeout, TimeUnit unit) {
    try {
      // The result of await is ignored: after a timeout, info is still null and null is returned.
      loaded.await(timeout, unit);
    } catch (InterruptedException ignored) {
    }
    return info;
  }
}

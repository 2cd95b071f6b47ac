/*
 * Lazily builds one shared snapshot of ad settings from the app properties. The constructor reads
 * every value once, so later changes to the properties are not seen by the cached instance.
 */
package com.appbrain.core;

import android.util.Log;

import app.cache.AppProperties;

import java.util.Locale;

import options.BorderSize;

/**
 * Ad settings read from the app properties.
 */
public final class AdSettings {
  private static AdSettings instance;
  private final boolean childDirected;
  private final int borderSize;
  private final Integer jobId;
  private final int borderColor;

  private AdSettings() {
    AppProperties app = AppProperties.get();
    childDirected = app.isChildDirected();
    String borderStr = app.getMetaString("appbrain.border_size");
    // A missing or unparsable border size leaves this at 0; a bad value is only logged. The text
    // is upper-cased with Locale.US, so parsing sees the same text whatever the device locale.
    int border = 0;
    if (borderStr != null) {
      try {
        border = BorderSize.parse(borderStr.toUpperCase(Locale.US));
      } catch (IllegalArgumentException e) {
        Log.w("AppBrain", "Invalid value for appbrain.border_size: " + borderStr);
      }
    }
    borderSize = border;
    borderColor = app.getBorderColor();
    jobId = app.getJobId();
  }

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized AdSettings getInstance() {
    if (instance == null) {
      instance = new AdSettings();
    }
    return instance;
  }

  final boolean isChildDirected() {
    return childDirected;
  }

  final int getBorderSize() {
    return borderSize;
  }

  final int getBorderColor() {
    return borderColor;
  }

  final Integer getJobId() {
    return jobId;
  }
}

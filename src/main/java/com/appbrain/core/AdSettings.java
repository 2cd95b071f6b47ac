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
  private final boolean enabled;
  private final int borderSize;
  private final Integer defaultValue;
  private final int flags;

  private AdSettings() {
    AppProperties app = AppProperties.get();
    // Stored as the enabled flag, taken from the child-directed setting.
    enabled = app.isChildDirected();
    String borderStr = app.getMetaString("appbrain.border_size");
    int border = 0;
    // Without the meta value the border stays 0.
    if (borderStr != null) {
      try {
        // Upper-cased with a fixed locale so parsing does not depend on the device language.
        border = BorderSize.parse(borderStr.toUpperCase(Locale.US));
      } catch (IllegalArgumentException e) {
        Log.w("AppBrain", "Invalid value for appbrain.border_size: " + borderStr);
      }
    }
    borderSize = border;
    flags = app.getBorderColor();
    defaultValue = app.getJobId();
  }

  /**
   * Synchronized so concurrent callers share one lazily created instance.
   */
  public static synchronized AdSettings getInstance() {
    if (instance == null) {
      instance = new AdSettings();
    }
    return instance;
  }

  final boolean isEnabled() {
    return enabled;
  }

  final int getBorderSize() {
    return borderSize;
  }

  final int getFlags() {
    return flags;
  }

  final Integer getDefaultValue() {
    return defaultValue;
  }
}

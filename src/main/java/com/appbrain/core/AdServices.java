package com.appbrain.core;

/** The process-wide preferences object, plus values that callers read only to load this class. */
final class AdServices {
  /**
   * Made when the class loads and shared by every reader.
   */
  static final AppPrefs instance = new AppPrefs();
  static int defaultSize;
  static int version;
  static int initFlag;
}

package com.appbrain.core;

/** A value callers read only to load this class before checking the scheduling settings. */
final class ConfigState {
  static int state;
}

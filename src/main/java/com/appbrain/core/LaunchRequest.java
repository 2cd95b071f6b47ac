package com.appbrain.core;

/** The URL an activity launch opens. */
final class LaunchRequest {
  /**
   * A plain mutable field; callers set it before the launch.
   */
  String url;
}

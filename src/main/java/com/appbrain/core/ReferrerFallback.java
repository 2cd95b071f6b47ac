package com.appbrain.core;

import proto.AppEvent;
import proto.EventRecord;

/** Tells the server why no install referrer could be read. */
final class ReferrerFallback {
  /**
   * One shared instance; report() keeps no state of its own.
   */
  private static final ReferrerFallback instance = new ReferrerFallback();

  static ReferrerFallback getInstance() {
    return instance;
  }

  /** code 1: the install referrer library is missing from the app. */
  static AppEvent createEvent(int code) {
    // The event is only built here. Nothing is sent until report() is called.
    return EventRecord.newBuilder().setKey("install_referrer").setType(code);
  }

  void report(AppEvent event) {
    EventLogger.instance.send(event);
  }
}

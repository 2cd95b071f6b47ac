package com.appbrain.core;

import proto.AppEvent;
import proto.EventRecord;

/** Makes the events that follow a shown offer's package: shown, installed, removed, expired. */
final class EventFactory {
  /** Events of a package are throttled together, keyed by the package name. */
  static AppEvent createEvent(String packageName, int type, String source, String details) {
    // Every event of a package shares one throttle key, so all its event types draw from the same
    // allowance.
    return EventRecord.newBuilder().setKey(packageName).setThrottled(true).setType(type)
        .setSource(source).setDetails(details);
  }
}

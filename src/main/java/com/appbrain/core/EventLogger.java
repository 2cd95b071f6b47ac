package com.appbrain.core;

import app.cache.PrefStore;
import proto.AppEvent;
import proto.EventRecord;

/** Sends the events of shown offers to the server in the background. */
final class EventLogger {
  static final EventLogger instance = new EventLogger();

  /** A throttled key gets the service's allowance of sends when it is first seen. */
  void send(AppEvent event) {
    EventRecord record = (EventRecord) event.m();
    if (record.isThrottled()) {
      // putIfAbsent grants the allowance only on a key's first send. Later sends never refill it,
      // so each key gets 10 sends per process.
      EventService.instance.throttleCounts.putIfAbsent(record.getKey(), EventService.ALLOWANCE);
    }
    PrefStore.getInstance().runInBackground(
        new ThrottledEventTask(EventService.instance, record, 10000L));
  }

  void log(String packageName, int type, String source, String details, boolean installed) {
    // installed is set on the builder after the factory's own fields.
    send(EventFactory.createEvent(packageName, type, source, details).setInstalled(installed));
  }
}

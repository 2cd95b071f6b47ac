package com.appbrain.core;

import app.cache.PrefStore;
import proto.AppEvent;
import proto.EventRecord;

/** Sends the events of shown offers to the server in the background. */
final class EventLogger {
  static final EventLogger instance = new EventLogger();

  void send(AppEvent event) {
    PrefStore.getInstance().runInBackground(
        new ThrottledEventTask(EventService.instance, (EventRecord) event.m(), 10000L));
  }

  void log(String packageName, int type, String source, String details, boolean installed) {
    send(EventFactory.createEvent(packageName, type, source, details).setInstalled(installed));
  }
}

package com.appbrain.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.cache.BackgroundAsyncTask;
import app.cache.UiUtils;
import exceptions.FetchException;
import logging.SdkLog;
import proto.AppListResponse;
import proto.EventBatchBuilder;
import proto.EventsRequest;

/**
 * Sends app events to the server (action "ev") and asks for one flush a while after a send;
 * sends that come before the flush share it.
 */
final class EventService {
  static final EventService instance = new EventService();
  /** Sends of one throttled key per process run. */
  static final int ALLOWANCE = 10;
  /** Sends left per key of throttled events; keys without an entry are not limited. */
  final Map<String, Integer> throttleCounts = new ConcurrentHashMap<>();
  /**
   * Read and written only while holding the service's lock.
   */
  private boolean flushPending;

  static EventBatchBuilder newBatchBuilder() {
    return EventsRequest.newBuilder();
  }

  /** Sends the batch and applies any settings in the answer; runs off the UI thread. */
  static void send(EventsRequest batch) {
    try {
      AppListResponse response = ProtoFetcher.getInstance().fetchEvents(batch);
      // A null answer, or one without settings, changes nothing.
      if (response != null && response.hasSettings()) {
        AdServices.instance.applyRemoteUpdate(response.getSettings());
      }
    } catch (FetchException e) {
      // A failed send is only logged; this method does not retry the batch.
      SdkLog.warn("Sending events failed: " + e.getMessage());
    }
  }

  static void schedule(EventService service, long delayMs) {
    synchronized (service) {
      // A flush is already waiting and will carry this send too, so no second one is queued.
      if (service.flushPending) {
        return;
      }
      service.flushPending = true;
    }
    // The delay is counted on the UI thread; the flush itself then runs in the background, off the
    // UI thread.
    UiUtils.postDelayed(() -> BackgroundAsyncTask.execute(() -> {
      new ScheduleFlushTask(service).run();
      synchronized (service) {
        // Cleared only after the flush finishes, so the next send schedules a fresh one.
        service.flushPending = false;
      }
    }), delayMs);
  }
}

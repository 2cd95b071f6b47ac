package com.appbrain.core;

import android.os.Bundle;

/**
 * The SDK's periodic work, run by its alarm service or job: follow shown offers, flush the events,
 * then reschedule.
 */
public final class BundleHandler {
  /** The packages of shown offers whose install state is followed. */
  static final SessionTracker sessions = new SessionTracker();

  /** extras are those of the alarm or job that started the run; the work does not depend on them. */
  public static void handle(Bundle extras) {
    // The next run's delay is taken from the tracked sessions before the flush.
    long delay = sessions.nextDelay();
    // The flush runs inline here rather than through EventService.schedule.
    new ScheduleFlushTask(EventService.instance).run();
    BackgroundJobs.schedule(delay);
  }
}

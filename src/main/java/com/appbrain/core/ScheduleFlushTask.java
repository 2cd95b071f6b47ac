/*
 * Runnable that sends a new batch with its flush flag set through EventService, then calls
 * EventService.schedule for the service with a 10000 ms delay.
 */
package com.appbrain.core;

import proto.EventBatchBuilder;

final class ScheduleFlushTask implements Runnable {
    final EventService service;

    ScheduleFlushTask(EventService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        EventBatchBuilder eventBatch = EventService.newBatchBuilder();
        eventBatch.setFlush();
        EventService.send(eventBatch.build());
        EventService.schedule(this.service, 10000L);
    }
}

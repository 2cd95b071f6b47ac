/*
 * Runnable that wraps one named event and its count in a new batch, sends it through EventService,
 * then calls EventService.schedule for the service with a 10000 ms delay.
 */
package com.appbrain.core;

import proto.EventBatchBuilder;
import proto.ReportEvent;
import proto.ReportEventBuilder;

final class ReportEventTask implements Runnable {
    final String eventName;
    final EventService service;
    final int count;

    ReportEventTask(EventService service, String eventName, int count) {
        this.service = service;
        this.eventName = eventName;
        this.count = count;
    }

    @Override
    public final void run() {
        ReportEventBuilder reportEvent = ReportEvent.newBuilder();
        reportEvent.setName(this.eventName);
        reportEvent.setCount(this.count);
        EventBatchBuilder eventBatch = EventService.newBatchBuilder();
        eventBatch.addReport(reportEvent);
        EventService.send(eventBatch.build());
        // The delay is fixed here, whereas ThrottledEventTask takes its delay from the
        // constructor.
        EventService.schedule(this.service, 10000L);
    }
}

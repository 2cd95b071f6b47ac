/*
 * Runnable that sends one event through EventService and then calls EventService.schedule with the
 * delay given at construction. For throttled events it first checks and spends a per-key budget
 * kept in the service's throttleCounts map.
 */
package com.appbrain.core;

import proto.EventBatchBuilder;
import proto.EventRecord;

final class ThrottledEventTask implements Runnable {
    final EventRecord event;
    final long delayMs;
    final EventService service;

    ThrottledEventTask(
            EventService service,
            EventRecord event,
            long delayMs) {
        this.service = service;
        this.event = event;
        this.delayMs = delayMs;
    }

    @Override
    public final void run() {
        EventRecord e = this.event;
        // A throttled event whose key has an entry spends one unit per send, and a key with no
        // entry is not limited. With a count of 2 the event goes out twice, leaving 1 and then 0,
        // and a third run returns without sending or scheduling.
        if (e.isThrottled()) {
            Integer i = this.service.throttleCounts.get(e.getKey());
            if (i != null) {
                if (i <= 0) {
                    return;
                }
                this.service.throttleCounts.put(e.getKey(), i - 1);
            }
        }
        EventBatchBuilder eventBatch = EventService.newBatchBuilder();
        eventBatch.add(e);
        EventService.send(eventBatch.build());
        EventService.schedule(this.service, this.delayMs);
    }
}

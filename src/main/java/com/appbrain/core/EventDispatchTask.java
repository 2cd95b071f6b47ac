/*
 * Runs one ad event for a registered listener on the UI thread. It looks up the ListenerEntry by
 * id and maps the action through ActionMap.switchIndex to one of four branches. The entry's
 * started and finished flags make presentation and click fire at most once. Both dismiss branches
 * remove the entry afterwards, so later events for that id only log a warning.
 */
package com.appbrain.core;

import api.AdError;
import api.AdEventListener;

import logging.SdkLog;

final class EventDispatchTask implements Runnable {
    final int action;
    final int listenerId;

    EventDispatchTask(int listenerId, int action) {
        this.action = action;
        this.listenerId = listenerId;
    }

    @Override
    public final void run() {
        ListenerEntry listenerEntry = (ListenerEntry) EventListenerRegistry.listeners.get(this.listenerId);
        // An id that was never registered, or was already removed by a dismiss, ends here with a
        // warning and no callback.
        if (listenerEntry == null) {
            SdkLog.warn("Event listener ID unknown: " + androidx.concurrent.futures.a_2.b(this.action) + " id " + this.listenerId);
            return;
        }
        try {
            AdEventListener listener = listenerEntry.listener;
            switch (ActionMap.switchIndex[androidx.fragment.app.o0_2.b(this.action)]) {
                case 1:
                    // started guards against a repeated presentation, so onPresented runs only for
                    // the first one.
                    if (!listenerEntry.started) {
                        listenerEntry.started = true;
                        listener.onPresented();
                        return;
                    }
                    break;
                case 2:
                    try {
                        // A dismiss before any presentation becomes onFailed(AdError.ERROR); after
                        // presentation it becomes onDismissed, with finished telling whether a
                        // click happened.
                        if (listenerEntry.started) {
                            listener.onDismissed(listenerEntry.finished);
                            return;
                        } else {
                            listener.onFailed(AdError.ERROR);
                            return;
                        }
                    } finally {
                        // The finally removes the entry even if the listener callback throws, so
                        // the id cannot fire again.
                        EventListenerRegistry.listeners.remove(this.listenerId);
                    }
                case 3:
                    // finished marks the first click; later clicks are ignored, and dismiss calls
                    // later report it.
                    if (!listenerEntry.finished) {
                        listenerEntry.finished = true;
                        listener.onClicked();
                        return;
                    }
                    break;
                case 4:
                    try {
                        listener.onDismissed(listenerEntry.finished);
                        return;
                    } finally {
                        EventListenerRegistry.listeners.remove(this.listenerId);
                    }
                default:
                    return;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}

/*
 * Runnable that stores a new ListenerEntry for the listener under its id in
 * EventListenerRegistry.listeners. It replaces any entry already held under that id, resetting its
 * flags.
 */
package com.appbrain.core;

import api.AdEventListener;

final class ListenerRegisterTask implements Runnable {
    final int listenerId;
    final AdEventListener listener;

    ListenerRegisterTask(int listenerId, AdEventListener listener) {
        this.listenerId = listenerId;
        this.listener = listener;
    }

    @Override
    public final void run() {
        EventListenerRegistry.listeners.put(this.listenerId, new ListenerEntry(this.listener));
    }
}

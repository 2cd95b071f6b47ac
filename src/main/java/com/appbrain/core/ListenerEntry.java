/*
 * Tracks one event listener's state. started is set on the first presentation and finished on the
 * first click.
 */
package com.appbrain.core;

import api.AdEventListener;

final class ListenerEntry {
    boolean finished;
    final AdEventListener listener;
    boolean started;

    ListenerEntry(AdEventListener listener) {
        this.listener = listener;
    }
}

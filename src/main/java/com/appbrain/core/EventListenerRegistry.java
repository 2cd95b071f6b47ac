/*
 * Assigns ids to ad event listeners and routes events to them. register hands out ids from an
 * atomic counter and posts a ListenerRegisterTask that stores the listener in the shared
 * SparseArray. dispatch posts an EventDispatchTask for that id, and that task reads the same
 * array.
 */
package com.appbrain.core;

import android.util.SparseArray;

import app.cache.UiUtils;

import api.AdEventListener;

import java.util.concurrent.atomic.AtomicInteger;

public final class EventListenerRegistry {
    static final SparseArray listeners = new SparseArray();
    private static final AtomicInteger nextId = new AtomicInteger();

    public static int register(AdEventListener listener) {
        if (listener == null) {
            // A null listener gets -1, and dispatch ignores -1, so events for it are dropped.
            return -1;
        }
        // -1 marks "no listener", so skip it if the counter wraps around to it
        int i = -1;
        while (i == -1) {
            // The first id handed out is 1, because incrementAndGet starts from 0.
            i = nextId.incrementAndGet();
        }
        UiUtils.runOnUiThread(new ListenerRegisterTask(i, listener));
        return i;
    }

    public static void dispatch(int listenerId, int action) {
        if (listenerId != -1) {
            UiUtils.runOnUiThread(new EventDispatchTask(listenerId, action));
        }
    }
}

/*
 * Process-wide holder of the install referrer, loaded once in the background. The private
 * constructor hands a ReferrerLoadTask to PrefStore's background runner. That task fills referrer
 * and attempts and ends by calling release. Threads blocked in awaitReferrer wake when release
 * counts the latch down, and each registered callback receives the referrer string.
 */
package com.appbrain.core;

import android.content.Context;

import app.cache.PrefStore;
import app.cache.ResultCallback;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class InstallReferrerTracker {
    private static InstallReferrerTracker instance;
    int attempts;
    final ArrayList callbacks = new ArrayList();
    /**
     * The latch has a count of one, so the first release opens it for good; waiters arriving later
     * return at once.
     */
    final CountDownLatch latch = new CountDownLatch(1);
    /**
     * volatile, because the loader thread writes referrer while waiting threads read it after the
     * latch opens.
     */
    volatile InstallReferrer referrer;

    public static synchronized InstallReferrerTracker getInstance(Context context) {
        InstallReferrerTracker installReferrerTracker;
        synchronized (InstallReferrerTracker.class) {
            if (instance == null) {
                // Only the application context is kept, so the singleton does not hold on to the
                // activity that first asked for it.
                instance = new InstallReferrerTracker(context.getApplicationContext());
            }
            installReferrerTracker = instance;
        }
        return installReferrerTracker;
    }

    final InstallReferrer awaitReferrer(int timeout, TimeUnit timeUnit) {
        try {
            // The timeout result is ignored: on timeout this returns whatever referrer is set at
            // that moment, which may still be null.
            this.latch.await(timeout, timeUnit);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so callers further up the stack can still see the
            // interruption.
            Thread.currentThread().interrupt();
        }
        return this.referrer;
    }

    /** Ends the wait and hands the referrer string, or null when there is none, to every callback. */
    final void release() {
        this.latch.countDown();
        InstallReferrer referrer = this.referrer;
        // The callbacks list is locked while being read, so callbacks added from other threads
        // under the same lock don't clash with this loop.
        synchronized (this.callbacks) {
            for (Object callback : this.callbacks) {
                ((ResultCallback) callback).accept(referrer == null ? null : referrer.referrer);
            }
        }
    }

    private InstallReferrerTracker(Context context) {
        PrefStore.getInstance().runInBackground(new ReferrerLoadTask(this, context));
    }
}

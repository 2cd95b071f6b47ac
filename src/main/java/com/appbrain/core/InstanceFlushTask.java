/*
 * Runnable that defers a flush of the given loader to whichever thread runs it.
 */
package com.appbrain.core;

final class InstanceFlushTask implements Runnable {
    final Loader loader;

    InstanceFlushTask(Loader loader) {
        this.loader = loader;
    }

    public final void run() {
        this.loader.flush();
    }
}

/*
 * Runnable that calls the static Loader.load on the given loader when run.
 */
package com.appbrain.core;

final class LoadTask implements Runnable {
    final Loader target;

    LoadTask(Loader loader) {
        this.target = loader;
    }

    public final void run() {
        Loader.load(this.target);
    }
}

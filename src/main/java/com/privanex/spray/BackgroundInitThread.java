package com.privanex.spray;

/**
 * Starts the ad SDK off the UI thread; its completion is not waited for.
 */
final class BackgroundInitThread extends Thread {
    final MainActivity activity;

    BackgroundInitThread(MainActivity a) {
        activity = a;
    }

    @Override
    public final void run() {
        // Runs on its own thread so the UI thread is not held; nothing here waits for the
        // listener.
        q0.MobileAds.initialize(activity, new EmptyInitListener());
    }
}

/*
 * Background thread that sleeps one millisecond and then posts AnalyticsInitRunnable to the
 * activity's UI thread; an interrupt during the sleep prints the trace and nothing is posted.
 */
package com.privanex.spray;

final class DelayedUiThread extends Thread {

    final MainActivity activity;

    DelayedUiThread(MainActivity main) {
        super();
        activity = main;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(1);
            activity.runOnUiThread(new AnalyticsInitRunnable(this));
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
    }

}

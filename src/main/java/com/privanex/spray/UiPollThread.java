/*
 * Posts ShowDialogTask to the UI thread once, then sleeps 10 ms; an interrupt during the sleep is
 * printed and the thread ends.
 */
package com.privanex.spray;

final class UiPollThread extends Thread {
    final InitTimerCallback owner;
    UiPollThread(InitTimerCallback c) { owner = c; }
    public final void run() {
        try {
            owner.activity.runOnUiThread(new ShowDialogTask(this));
            Thread.sleep(10L);
        } catch (InterruptedException e) { e.printStackTrace(); }
    }
}

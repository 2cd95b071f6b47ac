/*
 * Background thread whose only work is posting FinishTask to the UI thread.
 */
package com.privanex.spray;

final class FinishThread extends Thread {
    final PromoScene owner;
    FinishThread(PromoScene p) { owner = p; }
    public final void run() { owner.activity.runOnUiThread(new FinishTask(this)); }
}

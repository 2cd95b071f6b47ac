/*
 * Closes the activity that the FinishThread reaches through its PromoScene.
 */
package com.privanex.spray;

final class FinishTask implements Runnable {
  final FinishThread owner;
    FinishTask(FinishThread t) { owner = t; }

    public final void run() { owner.owner.activity.finish(); }
}

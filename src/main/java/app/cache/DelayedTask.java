/*
 * Posts a task to the queue's main-looper handler after a delay and keeps at most one posting per
 * task. The pending map is keyed by the caller's Runnable, so a repeat call cancels the earlier
 * PostedTask before it posts a new one.
 */
package app.cache;

import android.os.Handler;

final class DelayedTask implements Runnable {
  final SerialQueue owner;
  final Runnable task;
  final long delayMillis;

  DelayedTask(SerialQueue owner, Runnable task, long delayMillis) {
    this.owner = owner;
    this.task = task;
    this.delayMillis = delayMillis;
  }

  @Override
  public final void run() {
    SerialQueue serialQueue = this.owner;
    Runnable runnable = this.task;
    long delay = this.delayMillis;
    // replace any earlier posting of the same task
    Runnable previous = (Runnable) serialQueue.pending.remove(runnable);
    Handler handler = serialQueue.handler;
    if (previous != null) {
      handler.removeCallbacks(previous);
    }
    PostedTask postedTask = new PostedTask(serialQueue, runnable);
    serialQueue.pending.put(runnable, postedTask);
    handler.postDelayed(postedTask, delay);
  }
}

/*
 * Runs submitted Runnables one after another in the background. execute and executeDelayed queue
 * tasks through UiUtils.runOnUiThread. runNext starts a RunTask only when none is current, and
 * each RunTask calls runNext again when it finishes.
 */
package app.cache;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedList;

public final class SerialQueue {
  BackgroundAsyncTask current;
  final LinkedList queue;
  final Handler handler;
  final HashMap pending;
  final Runnable drainRunnable;
  /**
   * The constructor sets this to true, so the enqueue paths drain through PrefStore's
   * runAfterInit.
   */
  final boolean threaded;

  public SerialQueue() {
    this.queue = new LinkedList();
    this.handler = new Handler(Looper.getMainLooper());
    this.pending = new HashMap();
    this.drainRunnable = new DrainTask(this);
    this.threaded = true;
  }

  final void runNext() {
    if (this.current == null) {
      Runnable next = (Runnable) this.queue.poll();
      if (next != null) {
        this.current = new RunTask(this, next);
        this.current.start(new Void[0]);
      }
    }
  }

  public final void execute(Runnable task) {
    UiUtils.runOnUiThread(new EnqueueTask(this, task));
  }

  public final void executeDelayed(Runnable task, long delayMillis) {
    UiUtils.runOnUiThread(new DelayedTask(this, task, delayMillis));
  }
}

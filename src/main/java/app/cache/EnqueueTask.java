/*
 * Appends a task to the queue. When the queue is threaded it hands draining to PrefStore's
 * runAfterInit; otherwise it starts the next task at once.
 */
package app.cache;

final class EnqueueTask implements Runnable {
  final SerialQueue owner;
  final Runnable task;

  EnqueueTask(SerialQueue owner, Runnable task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public final void run() {
    this.owner.queue.add(this.task);
    if (this.owner.threaded) {
      PrefStore.getInstance().runAfterInit(this.owner.drainRunnable);
    } else {
      this.owner.runNext();
    }
  }
}

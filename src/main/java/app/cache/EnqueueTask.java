package app.cache;

/**
 * Adds a task to the queue and starts draining it.
 */
final class EnqueueTask implements Runnable {
  final SerialQueue owner;
  final Runnable task;

  EnqueueTask(SerialQueue q, Runnable r) {
    this.owner = q;
    this.task = r;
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

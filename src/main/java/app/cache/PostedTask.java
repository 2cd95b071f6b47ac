package app.cache;

/**
 * When a delayed task fires, it is moved from pending into the run queue.
 */
final class PostedTask implements Runnable {
  final SerialQueue owner;
  final Runnable task;

  PostedTask(SerialQueue q, Runnable r) {
    this.owner = q;
    this.task = r;
  }

  @Override
  public final void run() {
    this.owner.pending.remove(this.task);
    this.owner.queue.add(this.task);
    if (this.owner.threaded) {
      PrefStore.getInstance().runAfterInit(this.owner.drainRunnable);
    } else {
      this.owner.runNext();
    }
  }
}

/*
 * Runs when a delayed posting fires. It drops the task's pending entry, since that posting is
 * spent, then queues the task as EnqueueTask does.
 */
package app.cache;

final class PostedTask implements Runnable {
  final SerialQueue owner;
  final Runnable task;

  PostedTask(SerialQueue owner, Runnable task) {
    this.owner = owner;
    this.task = task;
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

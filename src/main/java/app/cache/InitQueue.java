package app.cache;

import java.util.ArrayList;

/**
 * Collects work until init takes it; from then on it refuses new work.
 */
final class InitQueue {
  private ArrayList<Runnable> tasks = new ArrayList<>();

  InitQueue(PrefStore owner) {
  }

  /**
   * Returns false once takeTasks has run, so no task is queued after the hand-over.
   */
  static synchronized boolean tryEnqueue(InitQueue queue, Runnable task) {
    if (queue.tasks == null) {
      return false;
    }
    queue.tasks.add(task);
    return true;
  }

  /**
   * Meant to be called once; a second call returns null.
   */
  static synchronized ArrayList<Runnable> takeTasks(InitQueue queue) {
    ArrayList<Runnable> taken = queue.tasks;
    queue.tasks = null;
    return taken;
  }
}

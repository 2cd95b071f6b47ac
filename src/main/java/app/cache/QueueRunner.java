/*
 * Takes the pending tasks from the init task owner's deferred queue through InitQueue.takeTasks
 * and runs each one in list order on the calling thread.
 */
package app.cache;

import java.util.ArrayList;

final class QueueRunner implements Runnable {
  final PrefsInitTask initTask;

  QueueRunner(PrefsInitTask initTask) {
    this.initTask = initTask;
  }

  @Override
  public final void run() {
    ArrayList<Runnable> tasks = InitQueue.takeTasks(this.initTask.owner.deferredQueue);
    for (Runnable task : tasks) {
      task.run();
    }
  }
}

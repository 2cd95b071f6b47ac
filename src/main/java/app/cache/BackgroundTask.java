/*
 * Wraps a task so that running it passes that task on to BackgroundAsyncTask.execute.
 */
package app.cache;

final class BackgroundTask implements Runnable {
  final Runnable task;

  BackgroundTask(Runnable task) {
    this.task = task;
  }

  @Override
  public final void run() {
    BackgroundAsyncTask.execute(task);
  }
}

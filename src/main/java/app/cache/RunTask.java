/*
 * Runs one queued task in the background, then clears the queue's current slot and starts the next
 * one, so tasks run strictly one at a time.
 */
package app.cache;

final class RunTask extends BackgroundAsyncTask {
  final SerialQueue owner;
  final Runnable task;

  RunTask(SerialQueue owner, Runnable task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  protected final Object doInBackground() {
    this.task.run();
    return null;
  }

  @Override
  protected final void onPostExecute(Object result) {
    this.owner.current = null;
    this.owner.runNext();
  }
}

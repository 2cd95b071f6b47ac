/*
 * Lets the queue be passed along as a Runnable that starts its next task.
 */
package app.cache;

final class DrainTask implements Runnable {
  final SerialQueue owner;

  DrainTask(SerialQueue q) {
    this.owner = q;
  }

  @Override
  public final void run() {
    this.owner.runNext();
  }
}

package app.cache;

/**
 * Loads the three preference files off the main thread, then marks the store ready and runs what
 * was queued: background work here, the rest on the UI thread.
 */
final class PrefsInitTask implements Runnable {
  final PrefStore owner;

  PrefsInitTask(PrefStore owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // All three files are opened here, off the main thread, and markReady runs only after the last
    // one.
    PrefFile.storeOf(owner.sdkPrefs);
    PrefFile.storeOf(owner.intPrefs);
    PrefFile.storeOf(owner.extPrefs);
    PrefStore.markReady(owner);
    for (Runnable task : InitQueue.takeTasks(owner.readyQueue)) {
      task.run();
    }
    // UI-thread work runs only after the background queue has drained.
    UiUtils.post(new QueueRunner(this));
  }
}

/*
 * Clears the store's scheduled flag, then submits the store's save task to the background
 * executor.
 */
package app.cache;

final class PrefsCommitTask implements Runnable {
    final PersistentStore store;

    PrefsCommitTask(PersistentStore store) {
        this.store = store;
    }

    @Override
    public final void run() {
        store.scheduled.set(false);
        BackgroundAsyncTask.execute(store.saveTask);
    }
}

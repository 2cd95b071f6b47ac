/*
 * Writes a store's contents to its file when run; any Exception is logged and swallowed, so a
 * failed write is not retried here.
 */
package app.cache;

import logging.SdkLog;

final class PrefsWriteTask implements Runnable {
    final PersistentStore store;

    PrefsWriteTask(PersistentStore store) {
        this.store = store;
    }

    @Override
    public final void run() {
        try {
            PersistentStore.writeToFile(store, store.file);
        } catch (Exception e) {
            SdkLog.d("Couldn't write to " + store.file, e);
        }
    }
}

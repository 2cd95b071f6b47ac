/*
 * Runnable that passes its stored string to PackageUtil.launchApp when run.
 */
package com.appbrain.core;

import app.cache.PackageUtil;

final class PersistStringTask implements Runnable {
    final String value;

    PersistStringTask(String value) {
        this.value = value;
    }

    @Override
    public final void run() {
        PackageUtil.launchApp(this.value);
    }
}

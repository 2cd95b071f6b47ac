package com.appbrain.core;

import app.cache.PackageUtil;

/**
 * Launches the app named by the given value when run.
 */
final class LaunchAppTask implements Runnable {
    final String value;

    LaunchAppTask(String value) {
        this.value = value;
    }

    @Override
    public final void run() {
        PackageUtil.launchApp(this.value);
    }
}

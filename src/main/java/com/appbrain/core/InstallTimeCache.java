/*
 * Caches the install time looked up by PackageUtil for one key. Both static accessors load it on
 * first use and set loaded, so a null result is also cached and the lookup runs at most once.
 */
package com.appbrain.core;

import app.cache.PackageUtil;

final class InstallTimeCache {
    private final String key;
    private boolean loaded = false;
    private Long value;

    InstallTimeCache(String key) {
        this.key = key;
    }

    /**
     * Returns true only when the lookup produced a time; a missing time gives false on every later
     * call without looking it up again.
     */
    static boolean hasValue(InstallTimeCache cache) {
        if (!cache.loaded) {
            cache.value = PackageUtil.getInstallTime(cache.key);
            cache.loaded = true;
        }
        if (cache.value != null) {
            return true;
        }
        return false;
    }

    static Long getValue(InstallTimeCache cache) {
        if (!cache.loaded) {
            cache.value = PackageUtil.getInstallTime(cache.key);
            cache.loaded = true;
        }
        return cache.value;
    }
}

package com.appbrain.core;

/**
 * Holds the shared AdConfig instance.
 */
final class InstanceHolder {
    /**
     * Created once when the class is first used; every caller shares this instance.
     */
    static final AdConfig instance = new AdConfig();
}

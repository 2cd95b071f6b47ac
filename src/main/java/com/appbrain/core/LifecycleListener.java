/*
 * Callback hooks for a view's show, hide and destroy events.
 */
package com.appbrain.core;

public interface LifecycleListener {
    void onDestroy();

    void onHide();

    void onShow();
}

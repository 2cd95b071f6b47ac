/*
 * Initialisation listener that ignores completion, so nothing follows from it.
 */
package com.privanex.spray;

final class EmptyInitListener implements v0.b_2 {
    public final void onInitializationComplete() { }
}

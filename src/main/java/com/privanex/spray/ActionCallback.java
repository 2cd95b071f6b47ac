/*
 * Callback whose method a, when invoked, ends the activity's consent flow and does nothing else.
 */
package com.privanex.spray;

final class ActionCallback implements i1.d_2 {

    final MainActivity activity;

    ActionCallback(MainActivity main) {
        activity = main;
    }

    @Override
    public final void a() {
        activity.finishConsentFlow();
    }

}

package com.privanex.spray;

/**
 * Ends the consent flow when its action completes.
 */
final class ConsentFormDismissListener implements i1.d_2 {

    final MainActivity activity;

    ConsentFormDismissListener(MainActivity main) {
        activity = main;
    }

    @Override
    public final void a() {
        activity.finishConsentFlow();
    }

}

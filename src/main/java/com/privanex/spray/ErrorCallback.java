/*
 * Consent-form load error handler: it ignores the error details and ends the consent flow.
 */
package com.privanex.spray;

final class ErrorCallback implements i1.h_2 {

    final MainActivity activity;

    ErrorCallback(MainActivity main) {
        activity = main;
    }

    @Override
    public final void a(E.a_2 errorInfo) {
        activity.finishConsentFlow();
    }

}

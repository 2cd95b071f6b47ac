/*
 * Callback for a loaded consent form: it stores the form on the activity and then asks the
 * activity to show it.
 */
package com.privanex.spray;

final class ResultCallback implements i1.i_2 {

    final MainActivity activity;

    ResultCallback(MainActivity main) {
        activity = main;
    }

    @Override
    public final void b(b1.u_2 form) {
        activity.consentForm = form;
        activity.showConsentForm();
    }

}

/*
 * Decides what to do once consent information arrives. A form is loaded only when b() is true, a()
 * returns 2 and the activity's own consentStatus is still 0. The load is given callbacks for
 * success and for error. Every other case ends the consent flow at once.
 */
package com.privanex.spray;

final class ConsentCallback implements i1.e_2 {

    final MainActivity activity;

    ConsentCallback(MainActivity main) {
        activity = main;
    }

    @Override
    public final void a() {
        final MainActivity activity = this.activity;
        if (activity.consentInformation.b()) {
            if ((activity.consentInformation.a() == 2) && (activity.consentStatus == 0)) {

                ResultCallback formLoadListener = new ResultCallback(activity);
                ErrorCallback errorCallback = new ErrorCallback(activity);

                // On success ResultCallback stores and shows the form, and on error ErrorCallback
                // ends the flow, so each path reaches one of the two.
                b1.i0_2.a(activity).c().a(formLoadListener, errorCallback);

            } else {
                activity.finishConsentFlow();
            }
        } else {
            activity.finishConsentFlow();
        }
    }

}

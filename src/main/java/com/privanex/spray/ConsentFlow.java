package com.privanex.spray;

import android.util.Log;

import callback.ResultCallback;

/**
 * The consent wrapper: it asks the consent SDK for the consent status and, once the form step
 * ends, confirms a consent that was given there and reports completion or errors.
 */
final class ConsentFlow {
    /** Told when the consent SDK's form step ends, so a consent given there can be recorded. */
    interface ConfirmCallback {
        void onConfirm();
    }

    final MainActivity activity;
    final ResultCallback result;
    final ConfirmCallback confirm;

    ConsentFlow(MainActivity a, ResultCallback r, ConfirmCallback c) {
        activity = a;
        result = r;
        confirm = c;
    }

    void start() {
        try {
            // Errors thrown while asking go to onFailure. Errors delivered later come through
            // ErrorCallback.
            activity.consentInformation.requestUpdate(activity, new ConsentCallback(activity), new ErrorCallback(activity));
        } catch (Exception e) {
            result.onFailure(e.getLocalizedMessage(), Log.getStackTraceString(e));
        }
    }

    void finish() {
        try {
            // Confirm runs before onComplete, so consent is recorded when completion is reported.
            // If confirm throws, onComplete is skipped and onError is called.
            confirm.onConfirm();
            result.onComplete();
        } catch (Exception e) {
            result.onError(e.getLocalizedMessage(), Log.getStackTraceString(e));
        }
    }
}

/*
 * Adapts the result callback to the main activity. Errors and failures both go to the same error
 * reporter with their message and stack trace. Completion hands the activity to the static
 * consent-complete step.
 */
package com.privanex.spray;

import callback.ResultCallback;

final class ActivityCallback implements ResultCallback {
	
	final MainActivity activity;
	
	ActivityCallback(MainActivity a) {
		activity=a;
	}
	
	@Override
	public final void onError(String pLocalizedMessage, String pStackTraceString) {
		activity.reportError(pLocalizedMessage, pStackTraceString);
	}
	
	@Override
	public final void onFailure(String pLocalizedMessage, String pStackTraceString) {
		activity.reportError(pLocalizedMessage, pStackTraceString);
	}
	
	@Override
	public final void onComplete() {
		MainActivity.onConsentComplete(activity);
	}
	
}

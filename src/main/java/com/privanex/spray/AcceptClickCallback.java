/*
 * When the value from consentInformation.a() is 3, sets consent status to 1, starts ads, saves
 * settings and shows a message; otherwise it does nothing.
 */
package com.privanex.spray;

final class AcceptClickCallback implements ConsentFlow.ConfirmCallback {
	final MainActivity activity;
	
	AcceptClickCallback(MainActivity a) {
		activity = a;
	}
	
	@Override
    public void onConfirm() {
		int status = activity.consentInformation.a();
		if (status == 3) {
			activity.consentStatus = 1;
			activity.initAds();
			activity.saveSettings();
			activity.showMessage("I accept");
		}
	}
}

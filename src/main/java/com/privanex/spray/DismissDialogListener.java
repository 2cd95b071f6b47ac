package com.privanex.spray;

import android.view.View;

/**
 * Closing the terms dialog records choice 2.
 */
final class DismissDialogListener implements View.OnClickListener {
	final TermsDialog host;
	
	DismissDialogListener(TermsDialog hoster) {
		host = hoster;
	}
	
	@Override
	public void onClick(View view) {
		MainActivity locA = host.activity;
		// One-time setup runs only on the first choice; later dismissals just overwrite the value.
		if (locA.consentStatus == 0) { //if no choice has been made yet
			locA.consentStatus = 2;
			locA.initAds();
		} else {
			locA.consentStatus = 2;
		}
		// Saves in both branches, then thanks the user and closes the dialog.
		locA.saveSettings(); //save new user choice
		String toastText = locA.getResources().getString(R.string.toast_thanks_for_terms);
		locA.showMessage(toastText);
		host.dialog.dismiss(); //dismissing this dialog
	}
}

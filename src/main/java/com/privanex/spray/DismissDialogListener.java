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
		MainActivity activity = host.activity;
		// One-time setup runs only on the first choice; later dismissals just overwrite the value.
		if (activity.consentStatus == 0) { //if no choice has been made yet
			activity.consentStatus = 2;
			activity.initAds();
		} else {
			activity.consentStatus = 2;
		}
		// Saves in both branches, then thanks the user and closes the dialog.
		activity.saveSettings(); //save new user choice
		String toastText = activity.getResources().getString(R.string.toast_thanks_for_terms);
		activity.showMessage(toastText);
		host.dialog.dismiss(); //dismissing this dialog
	}
}

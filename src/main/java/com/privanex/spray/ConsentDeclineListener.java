/*
 * Handles declining the terms. It sets consentStatus to 2, the value for which the consent dialog
 * offers a Give Consent link, then saves settings and shows the decline message.
 */
package com.privanex.spray;

import android.content.DialogInterface;

final class ConsentDeclineListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ConsentDeclineListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        mainActivity.consentStatus = 2;
        mainActivity.saveSettings();
        mainActivity.showMessage(mainActivity.getResources().getString(R.string.decline_terms));
    }
}

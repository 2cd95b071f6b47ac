/*
 * A dialog button handler whose behaviour depends on kind. When kind is not 0, the handler treats
 * owner as a TermsDialog and records on its activity that the user accepted.
 */
package com.privanex.spray;

import android.content.DialogInterface;

final class ConsentChoiceListener implements DialogInterface.OnClickListener {
    final Object owner;
    public final int kind;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 does nothing; any other kind records the user's acceptance
        switch (kind) {
            case 0:
                return;
            default:
                TermsDialog termsDialog = (TermsDialog) owner;
                MainActivity mainActivity = termsDialog.activity;
                // Ads are set up only when the status moves from 0 to 1. From any other status,
                // such as 2 after a decline, the status becomes 1 without calling initAds.
                if (mainActivity.consentStatus == 0) {
                    mainActivity.consentStatus = 1;
                    mainActivity.initAds();
                } else {
                    mainActivity.consentStatus = 1;
                }
                mainActivity.saveSettings();
                mainActivity.showMessage("I accept");
                return;
        }
    }

    public ConsentChoiceListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}

/*
 * A confirm-button handler that marks the prompt as answered and saves settings before opening the
 * app's own store page, so the flag is stored first.
 */
package com.privanex.spray;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DialogConfirmListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        mainActivity.promptAnswered = true;
        mainActivity.saveSettings();
        MainActivity.openOwnStorePage(mainActivity);
    }
}

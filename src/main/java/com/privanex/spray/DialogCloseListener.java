/*
 * A dialog button handler whose only action, on any button index, is to save the activity's
 * settings.
 */
package com.privanex.spray;

import android.content.DialogInterface;

final class DialogCloseListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DialogCloseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.saveSettings();
    }
}

/*
 * When its dialog is dismissed, returns the activity to the start scene. It prepares that scene
 * and sets currentSceneName to "startScene", the name that scene-dependent code compares against.
 */
package com.privanex.spray;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity activity;

    DialogDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity mainActivity = this.activity;
        mainActivity.prepareStartScene();
        mainActivity.currentSceneName = "startScene";
    }
}

/*
 * Dismiss listener whose mode says what its target is: the activity for mode 0, a TermsDialog for
 * any other mode. Both paths prepare the start scene and record startScene as the current scene
 * name. The TermsDialog path does this only while the dialog is not locked.
 */
package com.privanex.spray;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {

    public final int mode;
    final Object target;
    public DismissListener(Object targetObject, int val){
        mode = val;
        target = targetObject;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (mode) {
            case 0:
                // If the target does not match the mode, this cast throws ClassCastException
                // inside onDismiss.
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.prepareStartScene();
                mainActivity.currentSceneName = "startScene";
                break;
            default:
                TermsDialog termsDialog = (TermsDialog) target;
                if (!termsDialog.locked) {
                    MainActivity activity = termsDialog.activity;
                    activity.prepareStartScene();
                    activity.currentSceneName = "startScene";
                }
                break;
        }
    }

}

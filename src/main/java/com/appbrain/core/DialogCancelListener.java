/*
 * Forwards a dialog cancel to the static DialogController.handleCancel for the controller given at
 * construction; the DialogInterface argument is not passed on.
 */
package com.appbrain.core;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final DialogController controller;

    DialogCancelListener(DialogController controller) {
        this.controller = controller;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        DialogController.handleCancel(this.controller);
    }
}

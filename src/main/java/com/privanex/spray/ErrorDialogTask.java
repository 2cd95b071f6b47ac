/*
 * UI-thread task that builds a scrollable withdraw-confirmation alert for the activity, reached
 * through the scene thread's target. Confirm is wired to the consent-decline listener, and cancel
 * to a choice listener with 0.
 */
package com.privanex.spray;

import android.app.AlertDialog;
import android.widget.ScrollView;
import android.widget.TextView;

final class ErrorDialogTask implements Runnable {
	
	final SceneStartThread task;
	
	ErrorDialogTask(SceneStartThread t) {
		task=t;
	}
	
	@Override
	public final void run() {
		// The cast needs the thread's target to be a DismissDialogClickListener; any other target
		// throws ClassCastException here.
		MainActivity mact=((DismissDialogClickListener)task.target).dialog.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(mact);
        builder.setTitle(R.string.withdraw_title);
        ScrollView s = new ScrollView(mact.getApplicationContext());
        TextView messageView = new TextView(mact);
        messageView.setText(R.string.withdraw_message);
        s.addView(messageView);
        builder.setView(s);
        builder.setPositiveButton(R.string.withdraw_confirm, new ConsentDeclineListener(mact));
        builder.setNegativeButton(R.string.withdraw_cancel, new ConsentChoiceListener(mact, 0));
        builder.setOnDismissListener(new DismissListener(mact, 0));
        // The activity switches to the alert-dialog scene before the dialog appears, so the engine
        // is in that scene while the dialog is up.
        mact.prepareAlertDialogScene();
        mact.currentSceneName="alertDialogScene";
        builder.show();
	}
	
}

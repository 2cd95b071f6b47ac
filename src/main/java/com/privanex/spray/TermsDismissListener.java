/*
 * When the dialog is dismissed, returns the activity to the start scene, unless the holder flags
 * that another dialog follows; in that case the scene is left unchanged.
 */
package com.privanex.spray;

import android.content.DialogInterface;

final class TermsDismissListener implements DialogInterface.OnDismissListener {
	
	final DialogHolder dialog;
	
	TermsDismissListener(DialogHolder d) {
		dialog=d;
	}
	
	@Override
	public final void onDismiss(DialogInterface diaf) {
		if(!dialog.nextDialogFollows) {
			dialog.activity.prepareStartScene();
			dialog.activity.currentSceneName="startScene";
		}
	}
	
}

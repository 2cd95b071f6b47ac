/*
 * Click handler that flags a following dialog, dismisses the current one, and starts a scene
 * thread with this listener and code 1.
 */
package com.privanex.spray;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
	final DialogHolder dialog;
	
	DismissDialogClickListener(DialogHolder d) {
		dialog=d;
	}
	
	@Override
	public final void onClick(View v) {
        dialog.nextDialogFollows=true;
		dialog.dialog.dismiss();
		new SceneStartThread(this, 1).start();
	}
	
}

/*
 * Click handler that flags a following dialog, dismisses the current one, and starts a thread that
 * shows the terms dialog.
 */
package com.privanex.spray;

import android.view.View;

final class ShowTermsClickListener implements View.OnClickListener {
	final DialogHolder dialog;
	
	ShowTermsClickListener(DialogHolder d) {
		dialog=d;
	}
	
	@Override
	public final void onClick(View v) {
        dialog.nextDialogFollows = true;
        dialog.dialog.dismiss();
        new TermsDialogThread(this).start();
    }
	
}

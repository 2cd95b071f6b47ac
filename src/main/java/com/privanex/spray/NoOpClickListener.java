/*
 * Dialog button listener with an empty body, so the dialog's own default handling is the press's
 * only effect.
 */
package com.privanex.spray;

import android.content.DialogInterface;

final class NoOpClickListener implements android.content.DialogInterface.OnClickListener {
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
	
}

/*
 * Dialog button listener whose onClick ignores both the dialog and the button pressed.
 */
package com.privanex.spray;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}

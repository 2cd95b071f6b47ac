/*
 * UI-thread task that builds a new terms dialog for the activity reached through the thread's
 * listener, then shows it.
 */
package com.privanex.spray;

final class ShowTermsTask implements Runnable {
	
	final TermsDialogThread thread;
	
	ShowTermsTask(TermsDialogThread t) {
		thread=t;
	}
	
	@Override
	public final void run() {
		TermsDialog termsDialog=new TermsDialog(thread.listener.dialog.activity);
        termsDialog.showDialog();
	}
	
}

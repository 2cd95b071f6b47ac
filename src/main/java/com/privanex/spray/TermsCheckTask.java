/*
 * UI-thread step after the startup wait: with consent already obtained it continues startup
 * directly; otherwise it shows the terms dialog.
 */
package com.privanex.spray;

final class TermsCheckTask implements Runnable {
	
	final StartupWaitThread thread;
	
	TermsCheckTask(StartupWaitThread t) {
		thread=t;
	}
	
	@Override
	public final void run() {
		if(thread.holder.activity.consentObtained) {
			MainActivity.proceedAfterConsent(thread.holder.activity);
		} else {
			TermsDialog termsDialog=new TermsDialog(thread.holder.activity);
            termsDialog.showDialog();
		}
	}
	
}

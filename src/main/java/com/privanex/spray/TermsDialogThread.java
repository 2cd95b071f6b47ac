/*
 * Thread that posts the terms-dialog task to the UI thread and then sleeps 10 ms; an interrupt
 * during the sleep is only printed.
 */
package com.privanex.spray;

final class TermsDialogThread extends Thread {
	final ShowTermsClickListener listener;
	
	TermsDialogThread(ShowTermsClickListener l) {
		listener=l;
	}
	
	@Override
	public final void run() {
        try {
			listener.dialog.activity.runOnUiThread(new ShowTermsTask(this));
            Thread.sleep(10);
        } catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}

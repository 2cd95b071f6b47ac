/*
 * Polls every 100 ms, up to 20 times (about 2 s), until consent is obtained, loaded or failed. It
 * then posts a terms check to the UI thread, and it posts the same check after a timeout too.
 */
package com.privanex.spray;

final class StartupWaitThread extends Thread {
	
	final InitTimerCallback holder;
	
	StartupWaitThread(InitTimerCallback h) {
		holder=h;
	}
	
	@Override
	public final void run() {
		for(int i=0; i<20; i++) {
			try {
				if(!holder.activity.consentObtained && !holder.activity.consentLoaded && !holder.activity.consentFailed) {
					Thread.sleep(100);
				} else {
					holder.activity.runOnUiThread(new TermsCheckTask(this));
					return;
				}
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		holder.activity.runOnUiThread(new TermsCheckTask(this));
	}
	
}

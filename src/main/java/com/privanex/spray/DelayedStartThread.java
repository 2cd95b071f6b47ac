/*
 * Background thread that waits 200 ms and then posts the startup runnable to the UI thread; an
 * interrupt skips the post.
 */
package com.privanex.spray;

final class DelayedStartThread extends Thread {
	final MainActivity activity;

	DelayedStartThread(MainActivity a) {
		activity=a;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(200);
			activity.runOnUiThread(new StartupRunnable(this));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
}

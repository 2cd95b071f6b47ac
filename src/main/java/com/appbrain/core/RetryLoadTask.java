/*
 * Runnable that calls OfferwallPage.retryLoad on the page held by its UrlLoadTask.
 */
package com.appbrain.core;

final class RetryLoadTask implements Runnable {
	final UrlLoadTask task;

	RetryLoadTask(UrlLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		OfferwallPage.retryLoad(this.task.page);
	}
}

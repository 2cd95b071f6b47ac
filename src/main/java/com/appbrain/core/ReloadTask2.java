package com.appbrain.core;

final class ReloadTask2 implements Runnable {
	final UrlLoadTask task;

	ReloadTask2(UrlLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// Runs after a delay to retry the page load if nothing has happened since.
		OfferwallPage.retryLoad(this.task.page);
	}
}

/*
 * Loads the page's gate URL into its WebView, queues a RetryLoadTask 2500 ms later, then notifies
 * the page.
 */
package com.appbrain.core;

final class UrlLoadTask implements Runnable {
	final OfferwallPage page;

	UrlLoadTask(OfferwallPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		page.webView.loadUrl((String)page.loadGate.get());
		page.container.postDelayed(new RetryLoadTask(this), 2500L);
		OfferwallPage.onUrlLoaded(page);
	}
}

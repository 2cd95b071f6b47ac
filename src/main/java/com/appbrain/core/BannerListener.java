/*
 * Relays lifecycle callbacks from a banner's web content to its AdRequest. onShow and onHide both
 * close the request at most once, tracked by closed. onDestroy only logs a warning and leaves the
 * request open.
 */
package com.appbrain.core;

import android.content.Context;
import logging.SdkLog;
import proto.EventType;
import options.ShowRequestBuilder;
import app.cache.UiUtils;

final class BannerListener implements LifecycleListener {
	final Context context;
	final AdRequest request;
	private boolean closed;

	BannerListener(Context context, AdRequest request) {
		this.request = request;
		this.context = context;
	}

	// Shows the full ad for this banner, then closes the banner once
	@Override
	public final void onShow() {
		ShowRequestBuilder builder = new ShowRequestBuilder();
		builder.setSettings(request.getSettings());
		builder.setExtras(request.getExtras());
		AdPresentation presentation = new AdPresentation(new OfferwallOptions(builder), EventType.BANNER);
		// The activity is looked up from the context the banner was created with.
		AdLayouts.show(UiUtils.findActivity(this.context), presentation);
		if (!this.closed) {
			this.closed = true;
			request.close();
		}

	}

	@Override
	public final void onHide() {
		if (!this.closed) {
			this.closed = true;
			this.request.close();
		}

	}

	@Override
	public final void onDestroy() {
		SdkLog.warn("HTML banner tried to call close()");
	}
}

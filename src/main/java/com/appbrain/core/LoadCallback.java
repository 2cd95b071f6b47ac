package com.appbrain.core;

import app.cache.ResultCallback;

final class LoadCallback implements ResultCallback {
	final OfferWallLoader loader;

	LoadCallback(OfferWallLoader loader) {
		this.loader = loader;
	}

	// Falls back to a layout-based ad when no ad was loaded
	@Override
	public final void accept(Object result) {
		// The result is cast without a check, so any callback value that is not an AdFactory or
		// null throws ClassCastException here.
		AdFactory loaded = (AdFactory)result;
		OfferWallLoader owner = this.loader;
		AdFactory factory;
		// A null result means nothing loaded; a layout factory is built from the loader's current
		// context and request instead.
		if (loaded == null) {
			factory = AdLayoutFactory.create(owner.context.get(), owner.request);
		} else {
			factory = loaded;
		}

		OfferWallLoader.deliver(owner, factory);
	}
}

/*
 * Runnable that ends the owning OfferWallBridge's session by calling finishSession when run.
 */
package com.appbrain.core;

final class ActivateTask implements Runnable {
	final OfferWallBridge owner;

	ActivateTask(OfferWallBridge owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.finishSession();
	}
}

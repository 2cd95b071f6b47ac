/*
 * Decodes impression data and sets the bridge's status. For each offer, an installed package only
 * advances index, while any other package adds its name to pending and its offer id to done. A
 * decode failure sets the status to "error" and disables the batch.
 */
package com.appbrain.core;

import proto.ImpData;
import app.cache.PackageUtil;

final class ParseTask implements Runnable {
	final OfferWallBridge bridge;
	final String data;

	ParseTask(OfferWallBridge bridge, String data) {
		this.bridge = bridge;
		this.data = data;
	}

	@Override
	public final void run() {
		ImpData response = OfferWallBridge.decodeImpData(this.data);
		PendingBatch batch = new PendingBatch();
		if (response == null) {
			this.bridge.impressionData.setStatus("error");
			batch.enabled = false;
		} else {
			this.bridge.impressionData.setStatus(response.getStatus());

			for(int i = 0; i < response.getCount(); ++i) {
				String packageName = response.getPackage(i);
				if(PackageUtil.isPackageInstalled(packageName)) {
					++batch.index;
				} else {
					batch.pending.add(packageName);
					batch.done.add(response.getOfferId(i));
				}
			}
		}

		// Publish the result and wake up threads waiting for it
		synchronized(PendingBatch.class) {
			this.bridge.offersResult = batch;
			PendingBatch.class.notifyAll();
		}
	}
}

/*
 * Fetches an AdInfoResponse for the stored request through ProtoFetcher and applies the settings
 * it carries. doInBackground returns the response, or null when the fetch throws. onPostExecute
 * casts that result back and passes the settings to AdServices.instance.applyRemoteUpdate only
 * when a response is present and has settings.
 */
package com.appbrain.core;

import app.cache.BackgroundAsyncTask;

import proto.AdInfoRequest;
import proto.AdInfoResponse;

final class AdInfoLoadTask extends BackgroundAsyncTask {
    final AdInfoRequest request;

    AdInfoLoadTask(AdInfoRequest request) {
        this.request = request;
    }

    @Override
    protected final Object doInBackground() {
        AdInfoResponse response = null;
        try {
            response = ProtoFetcher.getInstance().fetchAdInfo(this.request);
        } catch (Exception e) {
            // A failed fetch is only printed, so onPostExecute receives null and skips the update.
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected final void onPostExecute(Object result) {
        AdInfoResponse response = (AdInfoResponse) result;
        if (response != null && response.hasSettings()) {
            AdServices.instance.applyRemoteUpdate(response.getSettings());
        }
    }
}

/*
 * Fetches the banner answer for one cache key off the UI thread. When it finishes, it stores the
 * result in the shared cache with a ten-minute expiry and delivers it to the cache. A failed fetch
 * and an empty answer are both stored and delivered as null.
 */
package com.appbrain.core;

import android.os.SystemClock;

import app.cache.BackgroundAsyncTask;
import logging.SdkLog;
import proto.BannerRequest;
import proto.BannerResponse;

/** Fetches the banner answer for a cache key (action "ba"), caches it for 10 minutes and hands it out. */
final class ResponseFetchTask extends BackgroundAsyncTask {
  private final ResponseCache cache;
  private final CacheKey key;

  ResponseFetchTask(ResponseCache cache, CacheKey key) {
    this.cache = cache;
    this.key = key;
  }

  @Override
  protected Object doInBackground() {
    // Any exception is logged and turned into null, the same result as a missing answer.
    try {
      BannerResponse response = ProtoFetcher.getInstance().fetchBanner((BannerRequest)
          BannerRequest.newBuilder().setSource(key.source.getNumber()).setDesign(key.design)
              .setAdId(key.adId).m());
      return response == null ? null : new AdResponse(response);
    } catch (Exception e) {
      SdkLog.warn("Fetching banners failed: " + e);
      return null;
    }
  }

  @Override
  protected void onPostExecute(Object response) {
    // The expiry is an elapsedRealtime deadline: an answer stored at 5,000 ms of uptime lapses at
    // 605,000 ms. The entry is put before delivery.
    cache.entries.put(key, new CacheEntry(SystemClock.elapsedRealtime() + 10 * 60 * 1000L, response));
    ResponseCache.deliverResult(cache, key, (AdResponse) response);
  }
}

/*
 * Caches ad responses per event type, design and ad id, with an expiry. request answers a fresh
 * entry straight away. On a miss it queues the callback under the key, and only the first waiter
 * starts a ResponseFetchTask. deliverResult takes the queued callbacks off the map and hands each
 * of them the response.
 */
package com.appbrain.core;

import android.os.SystemClock;

import app.cache.ResultCallback;

import proto.EventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ResponseCache {
    private static ResponseCache instance;
    public static final int DEFAULT_FLAGS;
    final HashMap entries = new HashMap();
    final HashMap pendingCallbacks = new HashMap();
    String tag;

    static {
        DEFAULT_FLAGS = 0;
    }

    public static ResponseCache getInstance() {
        if (instance == null) {
            instance = new ResponseCache();
        }
        return instance;
    }

    static void deliverResult(ResponseCache cache, CacheKey cacheKey, AdResponse response) {
        // Removing the list before the callbacks run means a request arriving afterwards for the
        // same key starts a new fetch instead of joining a finished one.
        for (ResultCallback callback : (List<ResultCallback>) cache.pendingCallbacks.remove(cacheKey)) {
            callback.accept(response);
        }
    }

    public final void request(EventType eventType, Integer design, String adId, ResultCallback resultCallback) {
        boolean cached;
        CacheKey cacheKey = new CacheKey(eventType, design, adId);
        CacheEntry cacheEntry = (CacheEntry) this.entries.get(cacheKey);
        // expiry is compared with elapsedRealtime and an entry counts as stale when expiry <= now.
        // For example, expiry 5000 is still served at 4999 but refetched at 5000.
        if (cacheEntry == null || cacheEntry.expiry <= SystemClock.elapsedRealtime()) {
            cached = false;
        } else {
            cached = true;
        }
        if (cached) {
            resultCallback.accept(cacheEntry.value);
            return;
        }
        // containsKey is read before the list is put, so it shows whether a fetch for this key was
        // already running.
        boolean containsKey = this.pendingCallbacks.containsKey(cacheKey);
        List<ResultCallback> list = (List) this.pendingCallbacks.get(cacheKey);
        if (list == null) {
            list = new ArrayList<>();
            this.pendingCallbacks.put(cacheKey, list);
        }
        list.add(resultCallback);
        // Only the first request for a key starts a fetch; later ones wait for its result
        if (!containsKey) {
            new ResponseFetchTask(this, cacheKey).start(new Void[0]);
        }
    }
}

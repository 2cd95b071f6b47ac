package com.appbrain.core;

import proto.EventType;

/** Gets banner answers for a banner from the shared response cache. */
final class AdLoader {
  private final AdRequest request;

  AdLoader(AdRequest request) {
    this.request = request;
  }

  void load(ResponseListener listener, ResponseChecker checker) {
    // The ad id is sent in its string form, or null when there are no options or no id.
    String adId = request.getSettings() == null ? null : request.getSettings().toString();
    ResponseCache.getInstance().request(EventType.BANNER, request.getDesign(), adId,
        new ResponseCallback(this, listener, checker));
  }

  /** Hands the answer on; when the checker no longer allows it, the listener gets none. */
  static void deliverIfAllowed(AdLoader loader, AdResponse response, ResponseListener listener,
      boolean allowed) {
    // The listener is always called: with the response when allowed, otherwise with null.
    listener.onResponse(allowed ? response : null);
  }
}

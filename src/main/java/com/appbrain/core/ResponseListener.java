package com.appbrain.core;

/** Gets a banner answer, or null when there is none to show. */
interface ResponseListener {
  /**
   * Listeners must handle null, which also comes from a failed fetch.
   */
  void onResponse(AdResponse response);
}

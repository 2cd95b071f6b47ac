package com.appbrain.core;

import app.cache.ClientIdentity;

/** Settings all banners share; its id, this install's id, goes with banner clicks as their token. */
final class AdConfig {
  String getId() {
    // The same value for every banner in the process.
    return ClientIdentity.get();
  }
}

package com.appbrain.core;

/** Loads a banner's ad; after flush() an answer still on its way is passed on as none. */
final class Loader {
  private final AdLoader ads;
  private final ResponseListener target;
  private boolean waiting;

  Loader(AdLoader ads, ResponseListener target) {
    this.ads = ads;
    this.target = target;
  }

  static void load(Loader loader) {
    loader.waiting = true;
    // The check reads waiting only when the answer arrives, so a flush() in between turns a late
    // answer into none.
    loader.ads.load(loader.target, () -> loader.waiting);
  }

  void flush() {
    waiting = false;
  }
}

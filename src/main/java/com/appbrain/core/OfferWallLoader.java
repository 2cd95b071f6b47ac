package com.appbrain.core;

import android.content.Context;

import java.lang.ref.WeakReference;

import app.cache.ResultCallback;

/**
 * Turns a banner answer into something that renders it, a layout banner when the answer gives
 * none, and hands that to the banner's view.
 */
final class OfferWallLoader implements ResponseListener {
  final WeakReference<Context> context;
  final AdRequest request;
  private final ResultCallback target;

  /** target gets the AdFactory. */
  OfferWallLoader(Context context, AdRequest request, ResultCallback target) {
    // A weak reference, so a pending load never keeps the context alive.
    this.context = new WeakReference<>(context);
    this.request = request;
    this.target = target;
  }

  @Override
  public void onResponse(AdResponse response) {
    Context context = this.context.get();
    // If the context is gone, the answer is dropped and the target never hears of it.
    if (context != null) {
      SingleAppBannerRenderer.create(new LoadCallback(this), context, request, response);
    }
  }

  static void deliver(OfferWallLoader loader, AdFactory factory) {
    loader.target.accept(factory);
  }
}

/*
 * Runnable that calls BannerLoader.reload on its owner when posted.
 */
package com.appbrain.core;

/** Reloads the ads. */
final class ReloadTask implements Runnable {
  final BannerLoader owner;

  ReloadTask(BannerLoader owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    BannerLoader.reload(owner);
  }
}

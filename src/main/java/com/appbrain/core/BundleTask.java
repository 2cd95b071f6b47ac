/*
 * Defers handling of a given Bundle to BundleHandler.handle on whichever thread runs it.
 */
package com.appbrain.core;

import android.os.Bundle;

/**
 * Task to process the bundle.
 */
final class BundleTask implements Runnable {
  final Bundle bundle;

  BundleTask(Bundle bundle) {
    this.bundle = bundle;
  }

  @Override
  public final void run() {
    BundleHandler.handle(bundle);
  }
}

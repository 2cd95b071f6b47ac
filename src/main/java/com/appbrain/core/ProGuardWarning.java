package com.appbrain.core;

import android.content.Context;
import android.widget.Toast;

/** Warns the developer on screen that code shrinking removed parts the SDK needs. */
final class ProGuardWarning implements Runnable {
  private final Context context;

  ProGuardWarning(Context context) {
    this.context = context;
  }

  @Override
  public void run() {
    // Toast needs a looper thread, so post this to the UI thread.
    Toast.makeText(context, "AppBrain SDK: the ProGuard config is incomplete, see the log.",
        Toast.LENGTH_LONG).show();
  }
}

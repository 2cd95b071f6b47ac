package com.appbrain.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.cache.AppContextHolder;

/** Opens links in the app that handles them, such as the Play Store or a browser. */
final class IntentHelper {
  /** Returns true when an activity was started; without an activity it starts a new task. */
  static boolean tryOpen(Activity activity, Uri uri) {
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    Context context = activity;
    if (context == null) {
      context = AppContextHolder.getAppContext();
      // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    try {
      context.startActivity(intent);
      return true;
    } catch (ActivityNotFoundException e) {
      return false;
    }
  }
}

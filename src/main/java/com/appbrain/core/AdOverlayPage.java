package com.appbrain.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.cache.UiUtils;

/** A page of the SDK shown in its host activity, which passes on the activity's callbacks. */
abstract class AdOverlayPage {
  private final AdHost host;

  AdOverlayPage(AdHost host) {
    // The host is both the context and the activity of the page.
    this.host = host;
  }

  /** Returns the page's view, or null when it cannot be shown. */
  protected abstract View onCreateView(Bundle args, Bundle savedState);

  protected abstract String getName();

  protected abstract boolean isFullScreen();

  /** Returns true when the page handled the key itself. */
  protected abstract boolean onBackPressed();

  protected abstract void onDestroy();

  protected abstract void onPause();

  protected abstract void onResume();

  /**
   * True once the host activity is gone; AdJsBridge checks this before finishing it.
   */
  final boolean isClosed() {
    return UiUtils.isActivityGone(host);
  }

  /**
   * The activity itself is the context, so views made with it belong to the activity.
   */
  final Context getContext() {
    return host;
  }

  final Activity getActivity() {
    return host;
  }
}

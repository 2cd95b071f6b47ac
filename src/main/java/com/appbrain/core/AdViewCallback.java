/*
 * Relays ad-view events to its controller. Clicks go to the display listener, and close and error
 * clear the ad before notifying. A load either places the view centered in the frame or clears the
 * ad, then reports whether a view was shown.
 */
package com.appbrain.core;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.AdViewListener;

/**
 * Callbacks for the displayed ad view.
 */
final class AdViewCallback implements AdViewListener {
  final AdViewController host;

  AdViewCallback(AdViewController host) {
    this.host = host;
  }

  @Override
  public final void onAdClicked() {
    host.displayListener.onClick();
  }

  @Override
  public final void onAdClosed() {
    AdViewController.clearAd(host);
    host.notifyClosed();
  }

  @Override
  public final void onAdError() {
    // Unlike onAdClosed, an error goes straight to the close listener instead of through
    // notifyClosed.
    AdViewController.clearAd(host);
    host.closeListener.onClose();
  }

  @Override
  public final void onAdLoaded(View adView) {
    boolean adIsValid;
    if (adView == null) {
      // No ad was shown.
      AdViewController.clearAd(host);
      adIsValid = false;
    } else {
      ViewGroup.LayoutParams viewParams = adView.getLayoutParams();
      FrameLayout.LayoutParams layoutParams;
      // Without layout params the view fills the width and wraps its height; existing params keep
      // their size, but gravity is always forced to center.
      if (viewParams == null) {
        layoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      } else {
        layoutParams = new FrameLayout.LayoutParams(viewParams);
      }
      layoutParams.gravity = Gravity.CENTER;
      host.frame.showAdView(adView, layoutParams);
      adIsValid = true;
    }
    host.displayListener.onDisplayResult(adIsValid);
  }
}

package com.appbrain.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Shows an ad view loaded by another ad network in a frame and passes its events on. */
final class AdViewController {
  /** Told about taps and whether an ad view could be shown. */
  interface DisplayListener {
    void onClick();

    /**
     * shown is false when the ad view could not be shown.
     */
    void onDisplayResult(boolean shown);
  }

  /** The frame the ad view is shown in. */
  static final class Frame extends FrameLayout {
    Frame(Context context) {
      super(context);
    }

    /**
     * Removing first keeps at most one ad view in the frame, so a new ad replaces the old one and
     * never stacks on top of it.
     */
    void showAdView(View adView, FrameLayout.LayoutParams params) {
      removeAllViews();
      addView(adView, params);
    }
  }

  final DisplayListener displayListener;
  final CloseListener closeListener;
  final Frame frame;

  AdViewController(Frame frame, DisplayListener displayListener, CloseListener closeListener) {
    this.frame = frame;
    this.displayListener = displayListener;
    this.closeListener = closeListener;
  }

  /**
   * This only empties the frame; both listeners stay attached to the controller.
   */
  static void clearAd(AdViewController controller) {
    controller.frame.removeAllViews();
  }

  void notifyClosed() {
    closeListener.onClose();
  }
}

package ads;

import android.view.View;

/** Callbacks of an ad view loaded by another ad network. */
public interface AdViewListener {
  void onAdClicked();

  void onAdClosed();

  void onAdError();

  /**
   * Receives the view the network loaded.
   */
  void onAdLoaded(View adView);
}

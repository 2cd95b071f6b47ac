package api;

/** The app's listener for one interstitial or overlay ad. */
public interface AdEventListener {
  void onPresented();

  /**
   * clicked tells the listener whether the ad was clicked.
   */
  void onDismissed(boolean clicked);

  void onFailed(AdError error);

  void onClicked();
}

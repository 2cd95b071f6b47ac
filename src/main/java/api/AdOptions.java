package api;

import adid.AdIdentifier;

/** The app's options of a banner. */
public final class AdOptions implements AdSource {
  private final AdIdentifier adId;

  public AdOptions(AdIdentifier adId) {
    this.adId = adId;
  }

  @Override
  public AdIdentifier getAdId() {
    return adId;
  }
}

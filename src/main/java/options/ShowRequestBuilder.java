package options;

import adid.AdIdentifier;

/** Collects what an offerwall opened from a banner is shown with. */
public final class ShowRequestBuilder {
  /**
   * Both fields stay null until set, and the getters return them as they were set, null included.
   */
  private AdIdentifier settings;
  private String extras;

  public void setSettings(AdIdentifier settings) {
    this.settings = settings;
  }

  public void setExtras(String extras) {
    this.extras = extras;
  }

  public AdIdentifier getSettings() {
    return settings;
  }

  public String getExtras() {
    return extras;
  }
}

package app.cache;

/**
 * Holds mutable settings for UrlConfig; build copies them, so later setter calls do not change
 * configs already built.
 */
public final class UrlConfigBuilder {
  final String defaultUrls;
  String fallbackUrls;
  int version;
  boolean tested;
  String secondaryKey;
  String overrideKey;
  String primaryKey;
  boolean httpsOnly;

  UrlConfigBuilder(String defaultUrls) {
    this.defaultUrls = defaultUrls;
  }

  public final void markTested() {
    this.tested = true;
  }

  public final void setVersion(int x) {
    this.version = x;
  }

  public final void setFallbackUrls(String fallbackUrls) {
    this.fallbackUrls = fallbackUrls;
  }

  /**
   * Each call returns a new UrlConfig snapshot of the current fields.
   */
  public final UrlConfig build() {
    return new UrlConfig(this);
  }

  public final void setSecondaryKey(String secondaryKey) {
    this.secondaryKey = secondaryKey;
  }

  public final void setOverrideKey(String overrideKey) {
    this.overrideKey = overrideKey;
  }
}

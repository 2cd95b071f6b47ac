/*
 * Collects UrlConfig settings through chained setters that each return this. build passes the
 * builder to the UrlConfig constructor, which copies every field, so later builder changes leave a
 * built config untouched. primaryKey and httpsOnly have no setter here; UrlConfig.toBuilder
 * carries them over.
 */
package app.cache;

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

  public final UrlConfigBuilder markTested() {
    this.tested = true;
    return this;
  }

  public final UrlConfigBuilder setVersion(int version) {
    this.version = version;
    return this;
  }

  public final UrlConfigBuilder setFallbackUrls(String fallbackUrls) {
    this.fallbackUrls = fallbackUrls;
    return this;
  }

  public final UrlConfig build() {
    return new UrlConfig(this);
  }

  public final UrlConfigBuilder setSecondaryKey(String secondaryKey) {
    this.secondaryKey = secondaryKey;
    return this;
  }

  public final UrlConfigBuilder setOverrideKey(String overrideKey) {
    this.overrideKey = overrideKey;
    return this;
  }
}

package app.cache;

import java.util.ArrayList;

import util.UrlTemplates;

/**
 * Class for configuring a comma-separated list of URLs such that they can be overridden by a user
 * setting for testing purposes. There is always a default value for the URLs, and optional
 * preference keys can override the URLs and the value that is filled into them.
 * <p>
 * Each of these settings is optional, so it is valid to create a base URL by just providing a
 * default value for the URLs.
 */
public final class UrlConfig {
  private final String defaultUrls;
  private final String fallbackUrls;
  private final int version;
  private final boolean tested;
  private final String secondaryKey;
  private final String overrideKey;
  private final String primaryKey;
  private final boolean httpsOnly;

  UrlConfig(UrlConfigBuilder builder) {
    defaultUrls = builder.defaultUrls;
    fallbackUrls = builder.fallbackUrls;
    version = builder.version;
    tested = builder.tested;
    secondaryKey = builder.secondaryKey;
    overrideKey = builder.overrideKey;
    primaryKey = builder.primaryKey;
    httpsOnly = builder.httpsOnly;
  }

  public static UrlConfigBuilder builder(String defaultUrls) {
    return new UrlConfigBuilder(defaultUrls);
  }

  /**
   * Performs parsing, templating and validation on the urls.
   *
   * @param urls The urls as a single comma-separated string to be parsed
   * @return A list of parsed urls.
   */
  private ArrayList parseUrls(String urls, String fallbackUrl) {
    // An empty input yields one empty entry, not an empty list.
    String[] urlsArray = urls.split(",");
    ArrayList list = new ArrayList(urlsArray.length);

    for (String url : urlsArray) {
      // With httpsOnly set, any entry not starting with "https" makes the whole parse throw, not
      // just skip that entry.
      if (httpsOnly && !url.startsWith("https")) {
        throw new IllegalStateException("TestableUrl does not use https: ".concat(url));
      }
      // The template step runs only when a fallback string exists; otherwise entries pass through
      // unchanged.
      if (fallbackUrl != null) {
        url = UrlTemplates.apply(url, fallbackUrl);
      }
      list.add(url);
    }

    return list;
  }

  /**
   * Resolution order: the primary pref key wins outright and skips templating; otherwise it uses
   * the secondary pref or the default, with the override pref or fallbackUrls as template value.
   */
  private ArrayList resolveUrls() {
    String testableUrls = null;
    String overrideUrl = null;
    // Prefs are read on every call, so pref changes take effect without rebuilding.
    if (this.primaryKey != null) {
      testableUrls = PrefStore.getInstance().getIntPrefs().getString(this.primaryKey, null);
    }

    if (testableUrls == null) {
      testableUrls = this.defaultUrls;

      if (this.secondaryKey != null) {
        testableUrls = PrefStore.getInstance().getIntPrefs().getString(this.secondaryKey, testableUrls);
      }

      overrideUrl = this.fallbackUrls;
      if (this.overrideKey != null) {
        overrideUrl = PrefStore.getInstance().getIntPrefs().getString(this.overrideKey, overrideUrl);
      }
    }

    return parseUrls(testableUrls, overrideUrl);
  }

  /**
   * Copies every field, including primaryKey and httpsOnly, which have no public setters.
   */
  public final UrlConfigBuilder toBuilder() {
    UrlConfigBuilder builder = new UrlConfigBuilder(defaultUrls);
    builder.fallbackUrls = fallbackUrls;
    builder.version = version;
    builder.tested = tested;
    builder.secondaryKey = secondaryKey;
    builder.overrideKey = overrideKey;
    builder.primaryKey = primaryKey;
    builder.httpsOnly = httpsOnly;
    return builder;
  }

  /**
   * Returns a new list of urls every time. Should therefore be cached where performance matters
   * more.
   */
  public final ArrayList getUrls() {
    return resolveUrls();
  }

  @Override
  public final String toString() {
    // Resolves again and returns only the first entry; split always yields at least one element.
    return (String) resolveUrls().get(0);
  }
}

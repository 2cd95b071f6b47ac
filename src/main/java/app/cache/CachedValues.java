package app.cache;

import java.util.concurrent.TimeUnit;

/**
 * Stores global cached values that can be used throughout the SDK.
 */
public final class CachedValues {
  /**
   * Before the first fetch is stored, the default is the JVM http.agent value with a marker
   * suffix.
   */
  private static final CachedStringValue userAgentValue = new DeferredUserAgent(System.getProperty("http.agent") + " (deferred init)");
  /**
   * Refreshes at most every 4 hours, which is 14400000ms.
   */
  private static final CachedValueProvider installerValue = new ThrottledValue(TimeUnit.HOURS.toMillis(4L), new PlayStoreInstallerSource());

  /**
   * Value provider that provides the currently active Android user agent.
   */
  public static CachedValueProvider getUserAgent() {
    return userAgentValue;
  }

  /**
   * Value provider for the version code of the Play Store app on this device, or -1 if it was not
   * found. The value is refreshed at most once every four hours.
   */
  public static CachedValueProvider getInstallerSource() {
    return installerValue;
  }
}

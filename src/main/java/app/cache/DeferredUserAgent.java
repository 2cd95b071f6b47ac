package app.cache;

/**
 * CachedValue implementation for the user agent. The user agent is only read and returned after a
 * delay of five seconds.
 */
final class DeferredUserAgent extends CachedStringValue {
  DeferredUserAgent(String defaultUserAgent) {
    super(defaultUserAgent);
  }

  @Override
  protected final void fetch(ResultCallback callback) {
    // Delay the reading of the user agent by five seconds.
    UserAgentFetcher fetcher = new UserAgentFetcher(callback);
    // The delay is posted through UiUtils, and after 5000ms the read itself is handed to the
    // background executor.
    UiUtils.postDelayed(new BackgroundTask(fetcher), 5000L);
  }
}

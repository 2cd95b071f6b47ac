package app.cache;

import android.os.SystemClock;

/**
 * CachedValueProvider implementation that delegates the refresh on request to a ValueProvider,
 * but performs the call to refresh only if the cached value hasn't been refreshed within the last
 * maxAgeMs set in the constructor. If it has been, this refresh becomes a no-op.
 *
 * Note that the refresh also doesn't happen in a background task, but on the thread that the
 * refresh method is called from. This means that if this value is refreshed on the UI thread and
 * the provider takes a long time to execute, this could cause GUI hangs in the app.
 *
 * Thread-safety is guaranteed through synchronization on the instance.
 */
final class ThrottledValue implements CachedValueProvider {
  /**
   * Guarded by this.
   */
  private Object cachedValue;
  /**
   * Guarded by this.
   */
  private long lastRefresh = Long.MIN_VALUE;
  /**
   * Compared against elapsedRealtime, so wall-clock changes do not affect throttling.
   */
  private final long maxAgeMs;
  private final ValueProvider provider;

  public ThrottledValue(long maxAgeMs, ValueProvider provider) {
    this.maxAgeMs = maxAgeMs;
    this.provider = provider;
  }

  public final synchronized void refresh() {
    long currentTime = SystemClock.elapsedRealtime();
    // Long.MIN_VALUE makes the first refresh always run; get() returns null until then.
    if (lastRefresh < currentTime - maxAgeMs) {
      lastRefresh = currentTime;
      cachedValue = provider.get();
    }
  }

  @Override
  public final synchronized Object get() {
    return cachedValue;
  }
}

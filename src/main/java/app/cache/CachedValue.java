package app.cache;

import android.content.SharedPreferences;

/**
 * Base class for cached values that are backed by shared preferences. The subclass must provide
 * one method to copy the values from shared preferences to a local in-memory variable, and
 * another method to copy new values to shared preferences after a refresh.
 */
public abstract class CachedValue implements CachedValueProvider {
  /**
   * Guarded by this, as are loaded and fetching.
   */
  private Object value;
  private boolean loaded;
  private final long maxAgeMs;
  private final String timestampKey;
  private boolean fetching;

  public CachedValue(String key, long maxAgeMs) {
    this.timestampKey = key.concat("_timestamp");
    this.maxAgeMs = maxAgeMs;
  }

  /**
   * Tries to load a value from preferences and stores it in the in-memory field. Also starts a new
   * refresh if the value is too old (since the last refresh).
   */
  static void loadAndRefresh(CachedValue cachedValue) {
    synchronized (cachedValue) {
      // Loads lazily from prefs at most once; get() shares the same flag.
      if (!cachedValue.loaded) {
        cachedValue.loaded = true;
        PersistentStore sdkPrefs = PrefStore.getInstance().getSdkPrefs();
        cachedValue.value = cachedValue.readValue(sdkPrefs);
      }
      // At most one fetch is in flight at a time; storeValue clears the flag.
      if (!cachedValue.fetching) {
        long timestamp = PrefStore.getInstance().getSdkPrefs().getLong(cachedValue.timestampKey, 0L);
        long now = System.currentTimeMillis();
        // Refetches when stale or when the stored time lies in the future, which handles clock
        // changes; the missing timestamp 0 always counts as stale.
        boolean fetch = timestamp > now || timestamp < now - cachedValue.maxAgeMs;
        if (fetch) {
          cachedValue.fetching = true;
          // fetch must not block; the callback may arrive later on any thread.
          cachedValue.fetch(new StoreCallback(cachedValue));
        }
      }
    }
  }

  /**
   * Stores a newly fetched value in the in-memory field and writes it to preferences together with
   * the time of the refresh.
   *
   * @param value is the new object that is stored in the cache.
   */
  static void storeValue(CachedValue cachedValue, Object value) {
    PersistentStore prefsObject;

    synchronized (cachedValue) {
      prefsObject = PrefStore.getInstance().getSdkPrefs();
      PrefsEditor editor = new PrefsEditor(prefsObject);
      // The in-memory value and the prefs are updated together under the lock so that readers see
      // a consistent pair.
      cachedValue.value = value;
      cachedValue.writeValue(editor, value);
      editor.putLong(cachedValue.timestampKey, System.currentTimeMillis());
      PrefStore.applyEdits(editor);
      cachedValue.fetching = false;
    }
  }

  /**
   * Implementations must read the value of this cached value from preferences. If the key doesn't
   * exist, a default should be returned.
   */
  protected abstract Object readValue(PersistentStore prefs);

  /**
   * Returns the in-memory value, loading it from preferences on first use.
   *
   * @return The current value
   */
  @Override
  public final synchronized Object get() {
    if (!loaded) {
      loaded = true;
      value = readValue(PrefStore.getInstance().getSdkPrefs());
    }
    return value;
  }

  /** This should get a new value asynchronously and then pass it to the callback. */
  protected abstract void fetch(ResultCallback storeCallback);

  protected abstract void writeValue(SharedPreferences.Editor prefsObject, Object value);

  /**
   * Loads the value and starts a refresh if it is too old, once the preferences have been
   * initialized.
   */
  public final void refreshInBackground() {
    // Deferred until prefs init finishes, so it never reads uninitialized prefs.
    PrefStore.getInstance().runAfterInit(new RefreshTask(this));
  }
}

package app.cache;

import android.content.SharedPreferences;

/**
 * Abstract base class for cached values that are consumed as Strings. Concrete subclasses just have
 * to provide a default value and override the fetch method. The value that is
 * delivered by fetch is then cached in shared preferences until a maximum age of
 * one day since the last refresh.
 */
public abstract class CachedStringValue extends CachedValue {
  private final String defaultValue;
  private final String prefKey;

  public CachedStringValue(String defaultValue) {
    // Every subclass shares the "cached_user_agent" key and a one-day max age, 86400000ms =
    // 24*60*60*1000.
    super("cached_user_agent", 86400000L);
    this.defaultValue = defaultValue;
    this.prefKey = "cached_user_agent";
  }

  @Override
  protected final Object readValue(PersistentStore store) {
    // Falls back to the default until a fetch has been written.
    return store.getString(prefKey, defaultValue);
  }

  @Override
  protected final void writeValue(SharedPreferences.Editor prefs, Object value) {
    String v = (String) value;
    // The editor must be a PrefsEditor; CachedValue.storeValue always passes one.
    PrefsEditor editor = (PrefsEditor) prefs;
    editor.putString(this.prefKey, v);
  }
}

/*
 * Edits a PersistentStore directly as a SharedPreferences.Editor. Each put or remove changes the
 * store's maps under the store's lock as soon as it is called. apply and commit only bump the
 * store's version and schedule a save. All non-string values share one map of longs.
 */
package app.cache;

import android.content.SharedPreferences;

import java.util.Set;

final class PrefsEditor implements SharedPreferences.Editor {
    final PersistentStore store;

    PrefsEditor(PersistentStore store) {
        this.store = store;
    }

    @Override
    public final SharedPreferences.Editor clear() {
        synchronized (store) {
            store.strings.clear();
            store.longs.clear();
        }
        return this;
    }

    @Override
    public final boolean commit() {
        // Returns true unconditionally after scheduling the save.
        apply();
        return true;
    }

    @Override
    public final void apply() {
        store.version.incrementAndGet();
        PersistentStore.scheduleSave(store);
    }

    @Override
    public final SharedPreferences.Editor putBoolean(String key, boolean value) {
        synchronized (store) {
            // Booleans become 1 or 0, so they read back through the long map.
            store.longs.put(key, value ? 1L : 0L);
        }
        return this;
    }

    @Override
    public final SharedPreferences.Editor putFloat(String key, float value) {
        synchronized (store) {
            // The float's raw bits are kept, e.g. 1.0f is stored as 1065353216; reading it back
            // needs Float.intBitsToFloat.
            store.longs.put(key, (long) Float.floatToIntBits(value));
        }
        return this;
    }

    @Override
    public final SharedPreferences.Editor putInt(String key, int value) {
        synchronized (store) {
            store.longs.put(key, (long) value);
        }
        return this;
    }

    @Override
    public final SharedPreferences.Editor putLong(String key, long value) {
        synchronized (store) {
            store.longs.put(key, value);
        }
        return this;
    }

    @Override
    public final SharedPreferences.Editor putString(String key, String value) {
        synchronized (store) {
            store.strings.put(key, value);
        }
        return this;
    }

    @Override
    public final SharedPreferences.Editor putStringSet(String key, Set set) {
        // String sets have no backing map here, so they are rejected.
        throw new UnsupportedOperationException();
    }

    @Override
    public final SharedPreferences.Editor remove(String key) {
        synchronized (store) {
            // The key is removed from both maps, since its stored type is not known here.
            store.strings.remove(key);
            store.longs.remove(key);
        }
        return this;
    }
}

/*
 * Maps followed package names to session entries and mirrors each change into the SDK prefs as a
 * single JSON object. Reads, puts and removes lock on the map. Each put or remove rewrites the
 * whole stored string, and the constructor reads it back, so after a restart the map holds the
 * last saved state.
 */
package com.appbrain.core;

import android.content.SharedPreferences;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cache.PrefStore;
import logging.SdkLog;
import proto.SessionEntry;
import proto.SessionEntryBuilder;

/**
 * Followed packages by name, kept in the SDK prefs (key "ow_sessions") across restarts. Safe for
 * use from several threads; entrySet() is a copy.
 */
final class PersistentMap extends AbstractMap<String, SessionEntry> {
  private final HashMap<String, SessionEntry> entries = new HashMap<>();
  private final SessionEntry prototype;

  /** prototype gives the builder that stored entries are read back with. */
  PersistentMap(SessionEntry prototype) {
    this.prototype = prototype;
    String stored = PrefStore.getInstance().getSdkPrefs().getString("ow_sessions", null);
    if (stored == null) {
      return;
    }
    try {
      // The stored form is {package: [timestamp, state, source, details]}; for example {"a.b":
      // [1000, 2, "wall", ""]} becomes one entry for a.b.
      JSONObject all = new JSONObject(stored);
      for (Iterator<String> it = all.keys(); it.hasNext(); ) {
        String packageName = it.next();
        JSONArray e = all.getJSONArray(packageName);
        // Each entry is rebuilt from a fresh builder taken from the prototype, reading the array
        // positions in the order save() writes them.
        entries.put(packageName, (SessionEntry) ((SessionEntryBuilder) prototype.y())
            .setTimestamp(e.getLong(0)).setState(e.getInt(1)).setSource(e.getString(2))
            .setDetails(e.getString(3)).m());
      }
    } catch (JSONException e) {
      // A malformed string stops the loading, and entries read before the error stay in the map.
      SdkLog.warn("Dropping unreadable followed packages: " + e.getMessage());
    }
  }

  @Override
  public synchronized Set<Entry<String, SessionEntry>> entrySet() {
    // The copy is taken under the lock, so callers can iterate it while other threads put or
    // remove.
    return new HashSet<>(entries.entrySet());
  }

  @Override
  public synchronized int size() {
    return entries.size();
  }

  @Override
  public synchronized SessionEntry get(Object key) {
    return entries.get(key);
  }

  @Override
  public synchronized SessionEntry put(String key, SessionEntry value) {
    SessionEntry old = entries.put(key, value);
    save();
    return old;
  }

  @Override
  public synchronized SessionEntry remove(Object key) {
    SessionEntry old = entries.remove(key);
    save();
    return old;
  }

  private void save() {
    JSONObject all = new JSONObject();
    try {
      for (Entry<String, SessionEntry> e : entries.entrySet()) {
        SessionEntry v = e.getValue();
        all.put(e.getKey(), new JSONArray().put(v.getTimestamp()).put(v.getState())
            .put(v.getSource()).put(v.getDetails()));
      }
    } catch (JSONException e) {
      // The JSON error becomes an unchecked exception, because put() and remove() declare none.
      throw new IllegalStateException(e);
    }
    // save() runs inside the caller's synchronized put or remove, so stored snapshots follow the
    // order of the changes.
    SharedPreferences.Editor editor = PrefStore.getInstance().getSdkPrefs().edit();
    editor.putString("ow_sessions", all.toString());
    PrefStore.applyEdits(editor);
  }
}

/*
 * Reads and writes the SDK's persistent preferences through PrefStore's three stores. The static
 * getters parse string values from the internal store and fall back to the default when a key is
 * missing or does not parse. The increment helpers bump counters in the SDK store.
 * applyRemoteUpdate writes a server response into the external and internal stores, records update
 * timestamps, posts a settings refresh and then notifies the registered listeners.
 */
package com.appbrain.core;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import api.AdCallback;
import app.cache.PersistentStore;
import app.cache.PrefStore;
import app.cache.UiUtils;

/**
 * Keeps track of persistent app specific preferences.
 */
public final class AppPrefs {
  /**
   * Guarded by its own monitor. applyRemoteUpdate copies it under the lock before notifying
   * anyone.
   */
  private final ArrayList listeners = new ArrayList();
  private final AdCallback callback =
      new NoOpCallback();

  /**
   * Volatile because applyRemoteUpdate may write it on one thread while getRemoteSettingsTime
   * reads it on another. It is seeded from the stored value, or 0 when there is none.
   */
  private volatile long remoteSettingsTime =
      PrefStore.getInstance().getSdkPrefs().getLong("remsetlut", 0);
  private volatile long lastRecordTime =
      PrefStore.getInstance().getSdkPrefs().getLong("last_rec_prf", 0);

  AppPrefs() {}

  /**
   * Values are stored as strings. A value such as "abc" makes parseDouble throw, and the default
   * is returned instead.
   */
  public static double getDouble(String name, double defaultValue) {
    String valueString = PrefStore.getInstance().getIntPrefs().getString(name, null);
    if (valueString == null) {
      return defaultValue;
    }
    try {
      return Double.parseDouble(valueString);
    } catch (Exception e) {
      return defaultValue;
    }
  }

  public static AppPrefs getInstance() {
    return AdServices.instance;
  }

  /**
   * Returns a string entry from the internal prefs.
   */
  public static String getString(String name, String defaultValue) {
    return PrefStore.getInstance().getIntPrefs().getString(name, defaultValue);
  }

  /**
   * The default comes before the name here, which is the reverse of getLong and getDouble.
   */
  public static int getInt(int defaultValue, String name) {
    String v = PrefStore.getInstance().getIntPrefs().getString(name, null);
    if (v == null) {
      return defaultValue;
    } else {
      try {
        return Integer.parseInt(v);
      } catch (Throwable e) {
        return defaultValue;
      }
    }
  }

  public static long getLong(String name, long defaultValue) {
    String v = PrefStore.getInstance().getIntPrefs().getString(name, null);
    if (v == null) {
      return defaultValue;
    } else {
      try {
        return Long.parseLong(v);
      } catch (Throwable e) {
        return defaultValue;
      }
    }
  }

  /**
   * Each entry is either removed, when its remove flag is present and true, or stored as a string.
   * Entries are applied in list order, so a later entry for the same key wins.
   */
  private static void writeEntries(List entries, SharedPreferences.Editor editor) {
    Iterator it = entries.iterator();
    while (it.hasNext()) {
      proto.PrefEntry e = (proto.PrefEntry) it.next();
      if (e.hasRemove() && e.getRemove()) {
        editor.remove(e.getKey());
      } else {
        editor.putString(e.getKey(), e.getValue());
      }
    }
  }

  /**
   * Reads the current count, with 0 when absent, and writes back count + 1 through the same
   * store's editor.
   */
  private static void incrementCounter(String name) {
    PersistentStore prefs = PrefStore.getInstance().getSdkPrefs();
    SharedPreferences.Editor editor = prefs.edit();
    int count = prefs.getInt(0, name);
    editor.putInt(name, count + 1);
    PrefStore.applyEdits(editor);
  }

  static void markInitCalled() {
    incrementCounter("init_called2");
  }

  static void incrementPingCount() {
    incrementCounter("pingcount");
  }

  static void incrementOpenWallImpressions() {
    incrementCounter("ow_imp");
  }

  static void incrementOpenWallClicks() {
    incrementCounter("ow_click");
  }

  static void incrementOpenWallInstalls() {
    incrementCounter("ow_inst");
  }

  final void applyRemoteUpdate(proto.PrefsUpdate response) {
    // The external store is touched only when it must be cleared or has entries to write.
    boolean updateRemotePrefs =
        (response.hasClearExt() && response.getClearExt()) || response.getExtEntriesCount() > 0;
    if (updateRemotePrefs) {
      SharedPreferences.Editor editor = PrefStore.getInstance().getExtPrefs().edit();
      if (response.hasClearExt() && response.getClearExt()) {
        // Clearing is queued before the new entries are written, so the response replaces the
        // whole store rather than merging into it.
        editor.clear();
      }
      writeEntries(response.getExtEntriesList(), editor);
      PrefStore.applyEdits(editor);
    }
    boolean updateLocalPrefs =
        (response.hasClearInt() && response.getClearInt()) || response.getIntEntriesCount() > 0;
    if (updateLocalPrefs) {
      SharedPreferences.Editor editor = PrefStore.getInstance().getIntPrefs().edit();
      if (response.hasClearInt() && response.getClearInt()) {
        editor.clear();
      }
      writeEntries(response.getIntEntriesList(), editor);
      PrefStore.applyEdits(editor);
    }
    PersistentStore sdkPrefs = PrefStore.getInstance().getSdkPrefs();
    // The receive time is recorded on every call. The remote settings time changes only when the
    // response carries remote settings.
    long now = lastRecordTime = System.currentTimeMillis();
    SharedPreferences.Editor editor = sdkPrefs.edit();
    editor.putLong("last_rec_prf", lastRecordTime);
    if (response.hasRemoteSettings()) {
      remoteSettingsTime = now;
      editor.putLong("remsetlut", remoteSettingsTime);
    }
    editor.apply();
    UiUtils.post(new SettingsRefreshTask());
    ArrayList listenersCopy;
    // Listeners are called on a copy, outside the lock. A listener can therefore register or
    // unregister during the callback without changing the list being iterated.
    synchronized (listeners) {
      listenersCopy = new ArrayList(listeners);
    }
    Iterator it = listenersCopy.iterator();
    while (it.hasNext()) {
      ((PrefsListener) it.next()).onPrefsChanged();
    }
  }

  /** Returns the remote settings last updated timestamp. */
  public long getRemoteSettingsTime() {
    return remoteSettingsTime;
  }

  /** Returns the callback. */
  public AdCallback getCallback() {
    return callback;
  }
}

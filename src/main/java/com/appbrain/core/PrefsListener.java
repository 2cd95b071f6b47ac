package com.appbrain.core;

/** Told when a server update has changed the SDK's preferences. */
interface PrefsListener {
  /**
   * Values cached before the update may be stale, so read the preferences again here.
   */
  void onPrefsChanged();
}

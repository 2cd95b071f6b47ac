/*
 * Tracks packages shown to the user in a persistent map from package name to a session entry. Each
 * entry holds a timestamp, a source, details and a state: 0 shown, 1 seen installed, 2 seen
 * removed. recordEvent starts or restarts an entry. nextDelay checks each entry's install state
 * against InstallTimeCache, logs state changes and expiry, and returns how long to wait before the
 * next check.
 */
package com.appbrain.core;

import android.text.TextUtils;
import android.text.format.DateUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import app.cache.PackageUtil;
import app.cache.UiUtils;

/** Tracks shown packages and reports their install state over time. */
final class SessionTracker {
  private final Map entries =
      new PersistentMap(
          proto.SessionEntry.getDefaultInstance());

  /**
   * Converts both millisecond values to whole seconds by integer division. For example, 125000 and
   * 61500 give "time=125&delta=61".
   */
  private static String formatTimeDelta(long sessionTime, long delta) {
    return "time=" + sessionTime / 1000 + "&delta=" + delta / 1000;
  }

  /**
   * Returns the next time (in ms) when this tracker should be notified, or -1 if it is finished.
   */
  long nextDelay() {
    long now = System.currentTimeMillis();
    long nextDelay = Long.MAX_VALUE;
    // Iterates over a copy of the entries because the loop replaces and removes map entries.
    for (Iterator it = new HashSet(entries.entrySet()).iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      String packageName = (String) entry.getKey();
      proto.SessionEntry e = (proto.SessionEntry) entry.getValue();
      long delta = now - e.getTimestamp();
      // A timestamp in the future, as after a clock change, is reset to now so the delay math
      // below starts from zero.
      if (delta < 0) {
        delta = 0;
        proto.SessionEntryBuilder newBuilder = (proto.SessionEntryBuilder) e.y();
        newBuilder.setTimestamp(now);
        e = (proto.SessionEntry) newBuilder.m();
        entries.put(packageName, e);
      }

      int state = e.getState();

      InstallTimeCache installGuess =
          new InstallTimeCache(packageName);
      // The package was shown but not yet installed and now appears installed. The code sends an
      // install event, moves the entry to state 1 and counts the install.
      if (state == 0 && InstallTimeCache.hasValue(installGuess)) {
        String deltaPart = formatTimeDelta(e.getTimestamp(), delta);
        proto.AppEvent installEvent = EventFactory.createEvent(packageName, 2, e.getSource(),
            deltaPart);
        installEvent.setValue(InstallTimeCache.getValue(installGuess));
        EventLogger.instance.send(installEvent);
        proto.SessionEntryBuilder newBuilder = (proto.SessionEntryBuilder) e.y();
        newBuilder.setState(1);
        e = (proto.SessionEntry) newBuilder.m();
        entries.put(packageName, e);
        int initFlag = AdServices.initFlag;
        AppPrefs.incrementOpenWallInstalls();

        // Check if we should open the package
        if (TextUtils.equals(UrlHelper.getParameter(e.getDetails(), "as"), "1")) {
          // Auto-launch needs "as=1" in the details and happens only within asmd seconds (default
          // 900) of being shown. It waits at least asmind seconds (default 60). For example, with
          // delta 20 s the task is posted after 40 s, and with delta 90 s the app launches at
          // once.
          long minPrefDelta = AppPrefs.getInt(900, "asmd") * 1000L;
          long delay = AppPrefs.getInt(60, "asmind")
              * 1000L;
          if (delta < minPrefDelta) {
            if (delay - delta <= 0) {
              PackageUtil.launchApp(packageName);
            } else {
              UiUtils.postDelayed(new PersistStringTask(packageName), delay
                  - delta);
            }
          }
        }
      } else if (state == 1
          && !InstallTimeCache.hasValue(installGuess)) {
        String deltaPart = formatTimeDelta(e.getTimestamp(), delta);
        EventLogger.instance.log(packageName, 3, e.getSource(), deltaPart, false);
        proto.SessionEntryBuilder newBuilder = (proto.SessionEntryBuilder) e.y();
        newBuilder.setState(2);
        e = (proto.SessionEntry) newBuilder.m();
        entries.put(packageName, e);
      }
      long newDelay;
      // The poll interval grows with the time since the package was shown: 30 s, then 2 min, then
      // 5 min, then 30 min. After 26 hours the entry is logged with its current install state and
      // dropped.
      if (delta < 5 * 60 * 1000) {
        newDelay = 30 * 1000;
      } else if (delta < 15 * 60 * 1000) {
        newDelay = 2 * 60 * 1000;
      } else if (delta < DateUtils.HOUR_IN_MILLIS) {
        newDelay = 5 * 60 * 1000;
      } else if (delta < 26 * DateUtils.HOUR_IN_MILLIS) {
        newDelay = 30 * 60 * 1000;
      } else {
        String deltaPart = formatTimeDelta(e.getTimestamp(), delta);
        EventLogger.instance.log(packageName, 4, e.getSource(), deltaPart,
            InstallTimeCache.hasValue(installGuess));
        entries.remove(packageName);
        newDelay = Long.MAX_VALUE;
      }
      // The shortest interval across all entries wins, so the most recent entry sets the pace.
      nextDelay = Math.min(nextDelay, newDelay);
    }
    // No entries, or every entry expired in this pass, gives -1 to signal the tracker is done.
    if (nextDelay == Long.MAX_VALUE) {
      return -1;
    }
    return nextDelay;
  }

  /**
   * Record the fact that we showed a package of a given source to the user.
   */
  void recordEvent(String packageName, String type, String details) {
    // An entry in state 1 or 2 already has an install outcome and is left untouched.
    proto.SessionEntry prevEntry = (proto.SessionEntry) entries.get(packageName);
    if (prevEntry != null
        && (prevEntry.getState() == 1
        || prevEntry.getState() == 2)) {
      return;
    }
    // Re-showing a package that is still in state 0 first logs event 7 for the earlier showing.
    // The time part is the earlier timestamp, or the current time if the clock moved backwards.
    if (prevEntry != null && prevEntry.getState() == 0) {
      long now = System.currentTimeMillis();
      long delta = now - prevEntry.getTimestamp();
      if (delta < 0) {
        delta = 0;
      } else {
        now = prevEntry.getTimestamp();
      }
      String deltaPart = formatTimeDelta(now, delta);
      EventLogger.instance.log(packageName, 7, prevEntry.getSource(), deltaPart, false);
    }
    EventLogger.instance.log(packageName, 1, type, details, false);
    // The new entry replaces any previous one, so the tracking clock restarts from this showing.
    proto.SessionEntryBuilder entryBuilder = proto.SessionEntry.newBuilder();
    entryBuilder.setTimestamp(System.currentTimeMillis());
    entryBuilder.setState(0);
    entryBuilder.setSource(type);
    entryBuilder.setDetails(details);
    entries.put(packageName, (proto.SessionEntry) entryBuilder.m());
  }
}

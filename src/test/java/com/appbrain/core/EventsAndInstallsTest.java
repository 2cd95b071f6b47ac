/*
 * Exercises the SDK's event pipeline and offer tracking against SdkServer. It covers tracked
 * events going out as batches and flushes, a remote settings update being applied to AppPrefs,
 * per-package throttling in EventService, and SessionTracker following a clicked offer through
 * install, launch and removal while slowing its polls with age. The tests share the one-time SDK
 * start from BackgroundJobsTest, and SdkServer.events is a static list that keeps filling across
 * tests. The clears at the start of tests and the fixed name order keep earlier traffic out of the
 * assertions. records narrows everything the server received down to one package.
 */
package com.appbrain.core;

import static com.appbrain.core.BackgroundJobsTest.startSdk;
import static com.appbrain.core.BackgroundJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import app.cache.PersistentStore;
import app.cache.PrefStore;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import proto.EventRecord;
import proto.EventsRequest;
import proto.PrefEntry;
import proto.PrefsUpdate;
import sdkserver.SdkServer;

/**
 * By name: the batches test goes first, as a flush an earlier test left pending is dropped with the
 * main looper's queue, which holds off the process's later flushes.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EventsAndInstallsTest {
  private Context context;
  private PersistentStore sdkPrefs;

  @Before
  public void setUp() throws Exception {
    context = startSdk();
    sdkPrefs = PrefStore.getInstance().getSdkPrefs();
  }

  /** The event records the server received for a key. */
  private static List<EventRecord> records(String key) {
    // Flattens every received batch into its records and keeps those whose key equals the package
    // name; the cast narrows each list element to EventRecord.
    return SdkServer.events.stream().flatMap(batch -> batch.getRecordsList().stream())
        .map(EventRecord.class::cast).filter(r -> r.getKey().equals(key))
        .collect(Collectors.toList());
  }

  @Test
  public void batchesAndFlushesGoOutAsEvAndTheAnswerIsApplied() throws Exception {
    // With "asmd" removed, AppPrefs.getInt falls back to its 900 default, so reading 600 below can
    // only come from the server's answer to this batch.
    PrefStore.getInstance().getIntPrefs().edit().remove("asmd").commit();
    SdkServer.events.clear();

    TrackerHolder.tracker.track("menu", "more", "wall");

    waitFor(() -> AppPrefs.getInt(900, "asmd") == 600);
    assertTrue(SdkServer.events.stream().anyMatch(batch -> batch.getReportsCount() == 1));
    // Each poll also advances the main looper by one second, since the flush only goes out when
    // queued main-looper work runs.
    waitFor(() -> {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      return SdkServer.events.stream().anyMatch(EventsRequest::getFlush);
    });
  }

  @Test
  @SuppressWarnings("unchecked")
  public void settingsClearTheirStoreRemoveKeysAndTellListeners() throws Exception {
    PrefStore.getInstance().getExtPrefs().edit().putString("old", "1").commit();
    PrefStore.getInstance().getIntPrefs().edit().putString("asmd", "5").commit();
    boolean[] told = new boolean[1];
    // listeners is private, so the test reaches it by reflection to add a listener that records
    // being called.
    Field listeners = AppPrefs.class.getDeclaredField("listeners");
    listeners.setAccessible(true);
    ((List<Object>) listeners.get(AppPrefs.getInstance())).add((PrefsListener) () -> told[0] = true);

    // One update clears the ext store before adding "new", and marks the int entry "asmd" for
    // removal rather than storing its empty value.
    AppPrefs.getInstance().applyRemoteUpdate((PrefsUpdate) PrefsUpdate.newBuilder()
        .setClearExt(true).addExtEntry(PrefEntry.of("new", "2"))
        .addIntEntry((PrefEntry) PrefEntry.of("asmd", "").y().setRemove(true).m()).m());

    assertNull(PrefStore.getInstance().getExtPrefs().getString("old", null));
    assertEquals("2", PrefStore.getInstance().getExtPrefs().getString("new", null));
    // With "asmd" removed, getInt returns the supplied default 900, not the "5" written above.
    assertEquals(900, AppPrefs.getInt(900, "asmd"));
    assertTrue(told[0]);
  }

  @Test
  public void throttledRecordsOfAPackageUseUpTheirAllowance() throws Exception {
    String pkg = "com.example.stencils";
    // The logging loop runs on its own thread, and join waits for all ALLOWANCE + 2 calls before
    // anything is checked.
    Thread worker = new Thread(() -> {
      for (int i = 0; i < EventService.ALLOWANCE + 2; i++) {
        EventLogger.instance.log(pkg, 1, "ow", "", false);
      }
    });
    worker.start();
    worker.join();

    // Of ALLOWANCE + 2 throttled logs, only ALLOWANCE reach the server and the package's remaining
    // count ends at 0, so the last two calls find the allowance used up.
    assertEquals(0, (int) EventService.instance.throttleCounts.get(pkg));
    assertEquals(EventService.ALLOWANCE, records(pkg).size());
    assertTrue(records(pkg).get(0).isThrottled());
  }

  @Test
  public void clickedOfferIsFollowedUntilInstalledLaunchedAndRemoved() throws Exception {
    String pkg = "com.example.colorwheel";
    // A shown offer with "as=1" asks for the next poll in 30000 ms.
    BundleHandler.sessions.recordEvent(pkg, "imp1", "as=1");
    assertEquals(30000, BundleHandler.sessions.nextDelay());

    ShadowPackageManager pm = shadowOf(context.getPackageManager());
    // Installs the package with a launcher activity, so the tracker can read its install time and
    // later start it.
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    info.firstInstallTime = 12345L;
    pm.installPackage(info);
    ComponentName main = new ComponentName(pkg, pkg + ".Main");
    pm.addActivityIfNotPresent(main);
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    pm.addIntentFilterForActivity(main, launcher);
    assertEquals(30000, BundleHandler.sessions.nextDelay());

    // The install shows up as a record of type 2 whose value is the package's firstInstallTime,
    // 12345.
    waitFor(() -> records(pkg).stream().anyMatch(r -> r.getType() == 2 && r.getValue() == 12345L));
    assertEquals(1, sdkPrefs.getInt(0, "ow_inst"));
    // Sixty seconds of main-looper time let the tracker's delayed work run, and that work starts
    // the package's launcher activity.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    assertEquals(main, shadowOf((Application) context).getNextStartedActivity().getComponent());

    pm.removePackage(pkg);
    // After removal, the next nextDelay call is what lets the tracker notice the package is gone
    // and send a type 3 record.
    BundleHandler.sessions.nextDelay();
    waitFor(() -> records(pkg).stream().anyMatch(r -> r.getType() == 3));
  }

  @Test
  public void pollSlowsAsTheShowAgesAndStopsAfter26Hours() throws Exception {
    // Rows are {age in minutes, expected delay in seconds}. For example, a package shown 16
    // minutes ago is polled again in 300 s, that is 300000 ms, and from 61 minutes up to one
    // minute short of 26 hours the delay stays at 1800 s.
    long[][] minutesToDelay = {{4, 30}, {6, 120}, {16, 300}, {61, 1800}, {26 * 60 - 1, 1800}};
    for (long[] row : minutesToDelay) {
      assertEquals(row[1] * 1000, delayAtAge(row[0]));
    }
    // Past 26 hours nextDelay returns -1 and the package is dropped from "ow_sessions"; a type 4
    // record is then sent for it.
    assertEquals(-1, delayAtAge(26 * 60 + 1));
    assertFalse(sdkPrefs.getString("ow_sessions", "").contains("com.example.aging"));
    waitFor(() -> records("com.example.aging").stream().anyMatch(r -> r.getType() == 4));
  }

  /** The delay a tracker asks for when its one shown package was shown minutes ago. */
  private long delayAtAge(long minutes) {
    // Backdates the shown time by the given age; for example, 4 minutes puts it 240000 ms before
    // now.
    long shown = System.currentTimeMillis() - minutes * 60000;
    // Writes a sessions map holding only this package, and a new SessionTracker reads it, so each
    // row starts from that state alone.
    sdkPrefs.edit().putString("ow_sessions",
        "{\"com.example.aging\":[" + shown + ",0,\"ow\",\"\"]}").commit();
    return new SessionTracker().nextDelay();
  }
}

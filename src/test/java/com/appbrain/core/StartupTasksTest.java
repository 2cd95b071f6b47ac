/*
 * Runs three SDK startup tasks directly on the test thread, so their effects can be asserted as
 * soon as run returns. The install-referrer lookup gives up when no store answers and counts its
 * attempts in the SDK prefs. The DNS refresh resolves the "pdn" hosts when they change or after
 * eight minutes. The startup check throws unless the manifest declares AppBrainJobService and the
 * INTERNET permission is granted.
 */
package com.appbrain.core;

import static com.appbrain.core.BackgroundJobsTest.startSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.cache.PersistentStore;
import app.cache.PrefStore;
import com.appbrain.AppBrainJobService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class StartupTasksTest {
  private Context context;

  @Before
  public void setUp() throws Exception {
    context = startSdk();
  }

  @Test
  public void referrerFallsBackWithoutThePlayStoreAndStopsAfterFiveAttempts() {
    InstallReferrerTracker tracker = InstallReferrerTracker.getInstance(context);
    // With no store to answer, awaitReferrer returns null and leaves the latch counted down to
    // zero.
    assertNull(tracker.awaitReferrer(5, TimeUnit.SECONDS));
    assertEquals(0, tracker.latch.getCount());
    PersistentStore sdkPrefs = PrefStore.getInstance().getSdkPrefs();
    assertEquals(1, sdkPrefs.getInt(0, "install_referrer_attempts"));

    // Starting from 4 stored attempts, one more run reaches 5 and a further run leaves it at 5, so
    // the attempts stop at five.
    sdkPrefs.edit().putInt("install_referrer_attempts", 4).commit();
    new ReferrerLoadTask(tracker, context).run();
    assertEquals(5, sdkPrefs.getInt(0, "install_referrer_attempts"));
    new ReferrerLoadTask(tracker, context).run();
    assertEquals(5, sdkPrefs.getInt(0, "install_referrer_attempts"));
  }

  @Test
  public void pdnHostsAreResolvedWhenTheyChangeOrEightMinutesPass() {
    PersistentStore intPrefs = PrefStore.getInstance().getIntPrefs();
    intPrefs.edit().putString("pdn", "localhost").commit();
    DnsState state = new DnsState();
    // The first run resolves the hosts and records both the host string and the refresh time.
    new DnsRefreshTask(state).run();
    assertEquals("localhost", state.lastDns);
    long first = state.lastRefreshTime;

    // Exactly 8 minutes later, with the same hosts, nothing is refreshed and the time stays at
    // first.
    ShadowSystemClock.advanceBy(Duration.ofMinutes(8));
    new DnsRefreshTask(state).run();
    assertEquals(first, state.lastRefreshTime);
    // A changed host list is resolved at once, whatever the time.
    intPrefs.edit().putString("pdn", "localhost,ip6-localhost").commit();
    new DnsRefreshTask(state).run();
    assertEquals("localhost,ip6-localhost", state.lastDns);
    long second = state.lastRefreshTime;

    // Once 8 minutes and 1 ms have passed, the same hosts are resolved again and the time moves by
    // exactly that much: second + 480001 ms.
    ShadowSystemClock.advanceBy(Duration.ofMinutes(8).plusMillis(1));
    new DnsRefreshTask(state).run();
    assertEquals(second + 8 * 60000 + 1, state.lastRefreshTime);
  }

  @Test
  public void startupCheckPassesWithTheManifestAndFailsWithoutAPart() throws Exception {
    AppLifecycleTracker tracker = check();
    assertTrue(tracker.monitor.isAlive());
    assertTrue(tracker.proguardOk);

    // Removing the job service makes the check throw; it is put back before the next case so only
    // one part is missing at a time.
    shadowOf(context.getPackageManager())
        .removeService(new ComponentName(context, AppBrainJobService.class));
    assertEquals("No AppBrainJobService defined in the manifest!",
        assertThrows(IllegalStateException.class, () -> check()).getMessage());
    shadowOf(context.getPackageManager())
        .addServiceIfNotPresent(new ComponentName(context, AppBrainJobService.class));
    shadowOf((Application) context).denyPermissions(Manifest.permission.INTERNET);
    assertEquals("Add the INTERNET permission to your Android manifest!",
        assertThrows(IllegalStateException.class, () -> check()).getMessage());
  }

  /** Runs the startup check of a new process's tracker. */
  private static AppLifecycleTracker check() throws Exception {
    // The constructor is private, so reflection makes a fresh tracker, as a new process would
    // have, apart from the one startSdk set up.
    Constructor<AppLifecycleTracker> create = AppLifecycleTracker.class.getDeclaredConstructor();
    create.setAccessible(true);
    AppLifecycleTracker tracker = create.newInstance();
    new StartupCheckTask(tracker, 1).run();
    return tracker;
  }
}

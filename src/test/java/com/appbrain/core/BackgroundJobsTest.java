/*
 * Checks how BackgroundJobs schedules the SDK's background work on Robolectric's JobScheduler and
 * AlarmManager: the job's latency, deadline and persistence, the alarm path that the "forcealm"
 * preference turns on, and ensureScheduled leaving a pending job alone. Every test first runs
 * startSdk, which starts the SDK once per JVM and waits for the job that start schedules. It then
 * resets "forcealm" to "0", so the job path is the default. startSdk and waitFor are static so the
 * other core tests share the same one-time start and the same polling.
 */
package com.appbrain.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;

import java.util.function.BooleanSupplier;

import app.cache.AppContextHolder;
import app.cache.PrefStore;
import com.appbrain.AppBrainService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import proto.EventsRequest;
import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
  /**
   * Id that every assertion reads back with getPendingJob; scheduling twice still leaves one
   * pending job, so a new schedule replaces the job under this id.
   */
  private static final int JOB_ID = 1205629301;
  /**
   * Static, so it outlives the per-test instances: once true, later startSdk calls skip
   * AppLifecycleTracker.init and only hand AppContextHolder the new test application.
   */
  private static boolean started;
  private Context context;
  private JobScheduler jobs;

  @Before
  public void setUp() throws Exception {
    context = startSdk();
    jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    // Puts each test on the JobScheduler path; only forcedAlarmStartsTheServiceInsteadOfAJob
    // switches to "1".
    setForceAlarm("0");
  }

  /**
   * Starts the SDK once, as the game does, against the server stand-in; later tests hand it their
   * application. Returns the SDK's context.
   */
  static Context startSdk() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // INTERNET is granted before the SDK is pointed at the server and started, since the startup
    // check throws without it.
    shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
    SdkServer.pointSdkAt(app);
    // After the first call the tracker and its scheduled job are not created again; only the
    // context the SDK holds moves to this test's application.
    if (started) {
      AppContextHolder.init(app);
      return app;
    }
    started = true;
    AppLifecycleTracker.init(app);
    JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    // The start's background work ends by scheduling the first job.
    waitFor(() -> !jobs.getAllPendingJobs().isEmpty());
    return app;
  }

  private static void setForceAlarm(String value) {
    PrefStore.getInstance().getIntPrefs().edit().putString("forcealm", value).commit();
  }

  /** Lets the worker threads run until done holds (at most 10 s). */
  static void waitFor(BooleanSupplier done) throws InterruptedException {
    // Checks done before each sleep, so a condition that already holds returns at once; after 1000
    // rounds of 10 ms the assertTrue turns a timeout into a test failure instead of a silent
    // return.
    for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
    }
    assertTrue(done.getAsBoolean());
  }

  @Test
  public void serviceRunFollowsOffersFlushesEventsAndReschedules() throws Exception {
    // Records a shown offer first, so the service has a package to follow; the tracker's 30000 ms
    // delay for it becomes the latency of the rescheduled job checked below.
    BundleHandler.sessions.recordEvent("com.example.paintbox", "imp1", "");
    // Drops earlier batches, so the flush check only sees requests sent by this service run.
    SdkServer.events.clear();

    Service service =
        Robolectric.buildService(AppBrainService.class).create().startCommand(0, 1).get();

    // The flush and the new job are only checked once the service has stopped itself, which marks
    // the end of its run.
    waitFor(() -> shadowOf(service).isStoppedBySelf());
    assertTrue(SdkServer.events.stream().anyMatch(EventsRequest::getFlush));
    assertEquals(30000, jobs.getPendingJob(JOB_ID).getMinLatencyMillis());
  }

  @Test
  public void forcedAlarmStartsTheServiceInsteadOfAJob() {
    // With the job cancelled first, the isEmpty check below proves that the alarm path added no
    // job.
    jobs.cancelAll();
    setForceAlarm("1");
    AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    BackgroundJobs.schedule(5000);

    ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
    // The alarm uses the elapsed-realtime clock: its trigger is the current elapsedRealtime plus
    // the 5000 ms delay.
    assertEquals(SystemClock.elapsedRealtime() + 5000, alarm.getTriggerAtMs());
    assertEquals(AppBrainService.class.getName(),
        shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    assertTrue(jobs.getAllPendingJobs().isEmpty());
    // A negative delay cancels instead of scheduling, so the alarm set above is gone.
    BackgroundJobs.schedule(-1);
    assertNull(shadowOf(alarms).peekNextScheduledAlarm());
  }

  @Test
  public void jobHasTheDefaultIdADeadlineAndPersistsWithTheBootPermission() {
    BackgroundJobs.schedule(10000);
    JobInfo job = jobs.getPendingJob(JOB_ID);
    // For a 10000 ms delay the deadline comes 2000 ms later, at 12000.
    assertEquals(12000, job.getMaxExecutionDelayMillis());
    // Without RECEIVE_BOOT_COMPLETED both requested and granted in the package info, the job is
    // not persisted.
    assertFalse(job.isPersisted());

    PackageInfo info = shadowOf(context.getPackageManager())
        .getInternalMutablePackageInfo(context.getPackageName());
    // Edits the package info that the PackageManager shadow hands out, so the next schedule sees
    // the boot permission as requested and granted.
    info.requestedPermissions = new String[] {Manifest.permission.RECEIVE_BOOT_COMPLETED};
    info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
    BackgroundJobs.schedule(10000);
    assertEquals(1, jobs.getAllPendingJobs().size());
    assertTrue(jobs.getPendingJob(JOB_ID).isPersisted());
  }

  @Test
  public void ensureScheduledAddsAJobOnlyWhenNoneIsPending() {
    // ensureScheduled finds this job pending and leaves it, so the 60000 ms latency survives.
    BackgroundJobs.schedule(60000);
    BackgroundJobs.ensureScheduled();
    assertEquals(60000, jobs.getPendingJob(JOB_ID).getMinLatencyMillis());

    jobs.cancelAll();
    // With nothing pending it schedules at once, with zero minimum latency.
    BackgroundJobs.ensureScheduled();
    assertEquals(0, jobs.getPendingJob(JOB_ID).getMinLatencyMillis());
  }
}

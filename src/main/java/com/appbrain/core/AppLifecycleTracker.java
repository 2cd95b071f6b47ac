package com.appbrain.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import java.util.Map;
import java.util.WeakHashMap;

import app.cache.AppContextHolder;
import app.cache.AppProperties;
import app.cache.DensityUtil;
import app.cache.Experiments;
import app.cache.PrefStore;
import app.cache.UiUtils;
import proto.RequestInfo;

/** Starts the SDK, follows whether one of the app's activities is in the foreground, and refreshes. */
public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
  private static final AppLifecycleTracker instance = new AppLifecycleTracker();
  private static boolean initialized;
  /** Refreshes every 8 minutes while the process lives; started by the startup check. */
  final Thread monitor = new Thread(() -> {
    while (true) {
      // Passing true marks the refresh as periodic, so it only refreshes DNS and does not
      // reschedule the background work.
      refresh(null, true);
      try {
        Thread.sleep(8 * 60 * 1000L);
      } catch (InterruptedException e) {
        // An interrupt ends the loop for good; nothing restarts it.
        return;
      }
    }
  }, "AppBrainMonitor");
  volatile boolean proguardOk = true;
  private final DnsState dns = new DnsState();
  private volatile int startedActivities;
  /** Per activity seen, whether it comes back to the foreground; its first start is not a comeback. */
  private final Map<Activity, ActivityForegroundTracker> comebacks = new WeakHashMap<>();

  private AppLifecycleTracker() {
    // As a daemon, the monitor never keeps the process alive by itself.
    monitor.setDaemon(true);
  }

  /** Starts the SDK; only the first call does anything. */
  public static synchronized void init(Context context) {
    if (initialized) {
      return;
    }
    // This is set before the rest runs, so if a step below throws, later calls still return at
    // once and do not retry.
    initialized = true;
    Context app = context.getApplicationContext();
    AppContextHolder.init(app);
    DensityUtil.initDensity(app);
    PrefStore.getInstance().initialize();
    AppProperties.init();
    ((Application) app).registerActivityLifecycleCallbacks(instance);
    // This work reads prefs and schedules jobs, so it runs off the calling thread.
    PrefStore.getInstance().runInBackground(() -> {
      Experiments.init(PrefStore.getInstance().getSdkPrefs(), app.getPackageName());
      AppPrefs.markInitCalled();
      BackgroundJobs.ensureScheduled();
    });
    InstallReferrerTracker.getInstance(app);
    // The startup check is posted, so it runs only after init() has returned.
    UiUtils.post(new StartupCheckTask(instance, 1));
  }

  static AppLifecycleTracker getInstance() {
    return instance;
  }

  /** The JavaScript bridge works only if code shrinking kept its methods and their annotation. */
  static boolean checkProguardConfig() {
    try {
      // The method name must match OfferWallBridge; renaming the method there makes this check
      // fail.
      return OfferWallBridge.class.getMethod("getShowableOffers")
          .isAnnotationPresent(JavascriptInterface.class);
    } catch (NoSuchMethodException e) {
      // If the method was stripped, the bridge is unusable.
      return false;
    }
  }

  AppLifecycleTracker getRecorder() {
    return this;
  }

  /** Adds the app's foreground state to a request. */
  void record(RequestInfo.Builder request) {
    if (isForeground()) {
      request.markForeground();
    }
  }

  boolean isForeground() {
    // Overlapping starts keep the count above zero. When A opens B, B starts (2) and then A stops
    // (1), so the app stays in the foreground.
    return startedActivities > 0;
  }

  /**
   * Resolves the hosts of the "pdn" pref again when they changed or are due; after a settings
   * update (not periodic) also reschedules the background work, whose kind the settings pick.
   */
  void refresh(Context context, boolean periodic) {
    PrefStore.getInstance().runInBackground(new DnsRefreshTask(dns));
    if (!periodic) {
      PrefStore.getInstance().runInBackground(BackgroundJobs::ensureScheduled);
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {
    startedActivities++;
    ActivityForegroundTracker comeback = comebacks.get(activity);
    // The first start of an activity instance posts the interstitial check; later starts check for
    // a comeback instead.
    if (comeback == null) {
      // The keys are weak, so destroyed activities drop out of the map.
      comebacks.put(activity, new ActivityForegroundTracker());
      UiUtils.post(new InterstitialShowTask(activity));
    } else {
      comeback.checkForeground(activity);
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    startedActivities--;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedState) {
  }

  @Override
  public void onActivityResumed(Activity activity) {
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
  }
}

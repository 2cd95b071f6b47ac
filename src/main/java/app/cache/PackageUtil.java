/*
 * Static helpers over the application context's PackageManager, so AppContextHolder.init must have
 * run first or getAppContext throws. Two lookups are cached: the Play Store activity that handles
 * market links, kept in an atomic reference for a caller-chosen age, and the installed package
 * list, refreshed under the class lock after 60 seconds. Query failures other than a missing
 * package go to the optional static errorListener.
 */
package app.cache;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

// Static utilities for querying installed packages, Play Store detection,
// app launch, install info.
public final class PackageUtil {
    /**
     * Holds the last TimedValue; each lookup replaces the whole object, so a reader never sees a
     * name from one lookup with another's time.
     */
    private static AtomicReference marketInfoCache = new AtomicReference();
    private static List installedPackages;
    /**
     * elapsedRealtime of the last successful load; it is monotonic, so wall-clock changes do not
     * affect expiry.
     */
    private static long installedPackagesTime;
    /**
     * Public and settable by anyone; while null, failures are only printed or dropped.
     */
    public static ErrorListener errorListener;

    private PackageUtil() {
    }

    public static String findMarketActivity(long cacheDuration) {
        TimedValue cached = (TimedValue) marketInfoCache.get();
        // With cacheDuration 5000 and a value stored at 10000 ms, a call at 14000 ms returns it
        // since 10000 > 9000; at 16000 ms it is looked up again. A duration of zero or less always
        // looks up again.
        if (cached != null && cacheDuration > 0L
            && cached.timestamp > SystemClock.elapsedRealtime() - cacheDuration) {
            return cached.activityName;
        }
        TimedValue fresh = new TimedValue();
        fresh.timestamp = SystemClock.elapsedRealtime();
        // A market details link for one fixed package, used only to list the activities able to
        // open market links.
        Uri marketUri = Uri.parse("market://details?id=com.google.android.gm");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(marketUri);
        PackageManager pm = AppContextHolder.getAppContext().getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String activityName = null;
        Iterator<ResolveInfo> it = list.iterator();
        while (it.hasNext()) {
            ResolveInfo ri = it.next();
            String pkgName = null;
            ActivityInfo activityInfo = ri.activityInfo;
            if (activityInfo != null) {
                pkgName = activityInfo.packageName;
            }
            // The first handler from the Play Store package wins; with none the name stays null,
            // and that null is cached like a found name.
            if ("com.android.vending".equals(pkgName)) {
                activityName = ri.activityInfo.name;
                break;
            }
        }
        fresh.activityName = activityName;
        marketInfoCache.set(fresh);
        return fresh.activityName;
    }

    public static List getInstalledPackages() {
        long now = SystemClock.elapsedRealtime();
        synchronized (PackageUtil.class) {
            // Reloads when nothing is cached or the copy is over 60 seconds old: loaded at 100000
            // ms, a call at 170000 ms sees 100000 < 110000 and reloads.
            if (installedPackages == null || installedPackagesTime < now - 60000L) {
                try {
                    List packages = AppContextHolder.getAppContext()
                        .getPackageManager()
                        .getInstalledPackages(0);
                    // On failure neither field changes, so the old list is still served and the
                    // next call retries.
                    installedPackages = packages;
                    if (errorListener != null && packages != null) {
                        int packageCount = packages.size();
                    }
                    installedPackagesTime = now;
                } catch (Throwable t) {
                    t.printStackTrace();
                    if (errorListener != null) {
                        errorListener.onError(t);
                    }
                }
            }
        }
        // An empty list stands for never loaded successfully; otherwise callers share the cached
        // list itself.
        if (installedPackages == null) {
            return Collections.emptyList();
        }
        return installedPackages;
    }

    /**
     * NameNotFoundException means not installed and is not reported; any other failure is
     * reported, and both give false.
     */
    public static boolean isPackageInstalled(String packageName) {
        PackageInfo pi = null;
        try {
            pi = AppContextHolder.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        } catch (Throwable t) {
            if (errorListener != null) {
                errorListener.onError(t);
            }
        }
        return pi != null;
    }

    public static PackageManager getPackageManager() {
        return AppContextHolder.getAppContext().getPackageManager();
    }

    /**
     * Returns null when the package is missing or the query fails, otherwise firstInstallTime in
     * milliseconds since the epoch.
     */
    public static Long getInstallTime(String packageName) {
        PackageInfo pi = null;
        try {
            pi = AppContextHolder.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        } catch (Throwable t) {
            if (errorListener != null) {
                errorListener.onError(t);
            }
        }
        if (pi == null) {
            return null;
        }
        return Long.valueOf(pi.firstInstallTime);
    }

    public static void launchApp(String packageName) {
        // With no activity this is the application context.
        Context ctx = AppContextHolder.contextFor(null);
        Intent intent = null;
        try {
            // A package without a launch intent gives null and nothing is started; every failure
            // here is swallowed.
            intent = AppContextHolder.getAppContext()
                .getPackageManager()
                .getLaunchIntentForPackage(packageName);
        } catch (Exception e) {
        }
        if (intent != null) {
            try {
                // A start from a non-Activity context needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }
}

/*
 * Gathers a snapshot of app and device facts once and serves it through a process-wide instance.
 * init() must run before get(), which throws otherwise, and each init() call builds a fresh
 * instance. The constructor reads the package manager, resources, secure settings, telephony and
 * activity services. It turns each failed or null read into a fixed default (null metadata, -1,
 * empty string or 0), so the plain getters just return stored fields. Metadata getters interpret
 * the manifest bundle on every call, while the install time is read or created in the preference
 * store lazily.
 */
package app.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import logging.SdkLog;

/**
 * Helper class to get properties of the app.
 */
public final class AppProperties {
    /**
     * Seconds since the epoch at install, computed on first access.
     */
     final LazyValue installedSince;
    /** The sdk version that the app targets, or -1 if not set. */
    private int targetSdk = -1;

    private volatile String packageName;
    private final Bundle metaData;
    private final String language;
    private final String installerPackage;
    private final String androidId;
    private final int versionCode;
    private final SimInfo simInfo;
    private final int memoryMb;
    private final int glEsVersion;

    /**
     * Written by init() and read by get(); volatile so a thread calling get() sees a fully built
     * instance.
     */
    private static volatile AppProperties instance;

    private AppProperties() {
        Bundle appMetaData = null;
        Context context = AppContextHolder.getAppContext();
        packageName = context.getPackageName();
        // If the package lookup fails, metaData stays null and targetSdk keeps -1; the failure is
        // only logged.
        try {
            ApplicationInfo applicationInfo = PackageUtil.getPackageManager().getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA);
            appMetaData = applicationInfo.metaData;
            targetSdk = applicationInfo.targetSdkVersion;
        } catch (Exception e) {
            SdkLog.d("initManifestData", e);
        }
        metaData = appMetaData;
        DeviceCompat.getInstance().isInstantApp(context);
        PackageUtils.stripKnownPrefix(packageName);
        Resources resources = context.getResources();
        language = resources.getConfiguration().locale.getLanguage();
        String androidIdSetting = Settings.Secure.getString(AppContextHolder.getAppContext().getContentResolver(), "android_id");
        // A missing ANDROID_ID becomes an empty string, so getAndroidId never returns null.
        androidId = androidIdSetting != null ? androidIdSetting : "";
        String installerPackage;
        // A null result and a thrown lookup both give an empty installer, which
        // isInstalledFromPlayStore treats as not matching.
        try {
            installerPackage = PackageUtil.getPackageManager().getInstallerPackageName(packageName);
            if (installerPackage == null) {
                installerPackage = "";
            }
        } catch (Exception e) {
            installerPackage = "";
        }
        this.installerPackage = installerPackage;

        getMetaString("flavor");
        String networkCountry = "";
        String simCountry = "";
        String simOperator = "";
        // Each value is kept as soon as it is read, so if a later call throws, the earlier values
        // survive and the rest stay empty.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AppContextHolder.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            networkCountry = telephonyManager.getNetworkCountryIso();
            if (networkCountry == null) {
                networkCountry = "";
            }
            simCountry = telephonyManager.getSimCountryIso();
            if (simCountry == null) {
                simCountry = "";
            }
            simOperator = telephonyManager.getSimOperator();
            if (simOperator == null) {
                simOperator = "";
            }
        } catch (Exception e) {
            // Ignore if TelephonyManager does not work.
        }
        simInfo = new SimInfo(
                networkCountry,
                simCountry,
                simOperator);
        versionCode = PackageUtils.getVersionCode(packageName);
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        int totalMemMb = 0;
        if (activityManager != null) {
            try {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                // totalMem is in bytes, e.g. 3,221,225,472 / 1024 / 1024 gives 3072 MB; any error
                // leaves 0.
                totalMemMb = (int) (memoryInfo.totalMem / 1024 / 1024);
            } catch (Throwable t) {
                // Memory size stays 0 if it can't be read.
            }
        }
        memoryMb = totalMemMb;
        // reqGlEsVersion packs the major version in the high 16 bits and the minor in the low 16,
        // e.g. 0x30002 for 3.2; it is 0 when there is no activity service.
        glEsVersion = activityManager != null ?
                activityManager.getDeviceConfigurationInfo().reqGlEsVersion : 0;

        installedSince = new LazyValue(new DefaultIdProvider());
        // Runs last, after every final field is assigned, because the task receives this instance
        // on a background thread.
        PrefStore.getInstance().runInBackground(new FlushTask(this));
    }

    /**
     * Creates the shared instance.
     */
     public static void init() {
        // Replaces any earlier instance, so a second call re-reads every value.
        instance = new AppProperties();
    }

    public static AppProperties get() {
        if (instance == null) {
            throw new IllegalStateException("AppProperties.get() called before init()");
        }
        return instance;
    }

    /**
     * Returns the package name of the current app.
     */
    public final String getPackageName() {
        return packageName;
    }

    /**
     * Returns the installer package name, or an empty string if unknown.
     */
    public final String getInstallerPackage() {
        return installerPackage;
    }

    /**
     * Returns the version code of the currently running app.
     */
    public final int getVersionCode() {
        return versionCode;
    }

    /**
     * Returns the sdk version that the current package targets. If the sdk level is not set,
     * this will return -1.
     */
    public final int getTargetSdk() {
        return targetSdk;
    }

    /**
     * Returns metadata for the given key.
     */
    public final String getMetaString(String key) {
        // Bundle.getString yields null both for a missing key and for a value that is not a
        // String.
        return metaData == null ? null : metaData.getString(key);
    }

    public final boolean isChildDirected() {
         Bundle meta = metaData;
        if (meta == null) {
            return false;
        }
        // Booleans are used as is, Integers count only when equal to 1, and Strings when "1" or
        // "true" in any case, e.g. "TRUE" gives true but "yes" gives false; other types or a
        // missing key give false.
        Object attr = meta.get("appbrain.child_directed");
        if (attr instanceof Boolean) {
            return (Boolean) attr;
        } else if (attr instanceof Integer) {
            return ((Integer) attr) == 1;
        } else if (attr instanceof String) {
            return "1".equals(attr) || Boolean.parseBoolean((String) attr);
        }
        return false;
    }

    public final Integer getJobId() {
        if (metaData == null) {
            return null;
        }
        Object attr = metaData.get("appbrain.job_id");
        if (attr instanceof Integer) {
            return (Integer) attr;
        } else if (attr instanceof String) {
            // A non-numeric string makes Integer.parseInt throw NumberFormatException to the
            // caller; other value types give null.
            return Integer.parseInt((String) attr);
        }
        return null;
    }

    public final int getBorderColor() {
        if (metaData == null) {
            return 0;
        }
        Object attr = metaData.get("appbrain.border_color");
        if (attr instanceof Integer) {
            return (Integer) attr;
        } else if (attr instanceof String) {
            // Color.parseColor accepts forms such as "#RRGGBB", e.g. "#FF0000" gives 0xFFFF0000,
            // and throws IllegalArgumentException on text it cannot parse; other types give 0.
            return Color.parseColor((String) attr);
        }
        return 0;
    }


    public final String getAndroidId() {
        return androidId;
    }


    public final int getCachedInstalledSince() {
        // The provider must yield an Integer, or the cast throws ClassCastException; the value is
        // computed on the first call and reused after that.
        return (Integer) installedSince.get();
    }

    /**
     * Returns the stored install time in seconds, creating it on first use, e.g. 5,000,999 ms
     * becomes 5,000 s.
     */
    static int getInstalledSince() {
        PersistentStore prefs = PrefStore.getInstance().getSdkPrefs();
        int installSecs;
        try {
            // Stored through putInt, which the editor widens to a long, so reading it back with
            // getLong matches.
            installSecs = (int) prefs.getLong("installed-since", 0);
        } catch (Exception e) {
            installSecs = 0;
        }
        // A missing key, a stored zero and a read error all count as unset.
        if (installSecs == 0) {
            installSecs = (int) (System.currentTimeMillis() / 1000);
            PrefsEditor editor = new PrefsEditor(PrefStore.getInstance().getSdkPrefs());
            editor.putInt("installed-since", installSecs);
            PrefStore.applyEdits(editor);

        }
        return installSecs;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getNetworkCountry() {
        return simInfo.networkCountry;
    }

    public final String getSimCountry() {
        return simInfo.simCountry;
    }

    public final String getSimOperator() {
        return simInfo.simOperator;
    }

    public final int getMemoryMb() {
        return memoryMb;
    }

    public final int getGlEsVersion() {
        return glEsVersion;
    }

    public final boolean isInstalledFromPlayStore() {
        // Only an exact match with the "com.android.vending" installer counts; the empty-string
        // default gives false.
        return "com.android.vending".equals(installerPackage);
    }
}

/*
 * Assembles a RequestInfo message describing the app, device, battery, network, ad identifiers,
 * stored counters and optional location, and is meant to run off the main thread. Both public
 * methods run the same builder and differ only in blocking mode, which caps the advertising-ID
 * wait at 500 ms instead of 5 s and the install-referrer wait at 300 ms instead of 5000 ms. The
 * install time is cached in a static field shared by every instance, while the location give-up
 * flag belongs to each instance. A caller-supplied list collects elapsed-realtime timestamps
 * between the stages.
 */
package com.appbrain.core;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import app.cache.AppContextHolder;
import app.cache.AppProperties;
import app.cache.CachedValues;
import app.cache.ClientIdentity;
import app.cache.DeviceCompat;
import app.cache.Experiments;
import app.cache.PackageUtil;
import app.cache.PrefStore;
import app.cache.UiUtils;
import proto.RequestInfo;
import logging.SdkLog;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class RequestInfoBuilder {
    /**
     * First-install time in milliseconds, looked up once per process and kept even when the lookup
     * fails and yields 0.
     */
    private static Long installTime;
    /**
     * Set to true by create, the only factory; location is only considered while it is true.
     */
    private boolean allowLocation;
    /**
     * Always true, because the single constructor sets it; it gates the advertising-ID wait.
     */
    private final boolean enabled;
    private boolean firstCall = true;
    /**
     * Volatile so a give-up decision made on one worker thread is seen by others; once true, this
     * instance never enters the location lookup again.
     */
    private volatile boolean locationChecked = false;

    private RequestInfoBuilder() {
        this.enabled = true;
    }

    /**
     * The constructor is private, so instances come from here, with location gathering turned on.
     */
    static RequestInfoBuilder create() {
        RequestInfoBuilder builder = new RequestInfoBuilder();
        builder.allowLocation = true;
        return builder;
    }

    /**
     * The list, if given, gets an elapsed-realtime timestamp at each stage so slow steps can be
     * measured. Blocking mode shortens every wait.
     */
    private RequestInfo buildRequest(List list, boolean blocking) {
        // The advertising-ID and referrer waits below can block for seconds, hence the check that
        // this is not the UI thread.
        SdkLog.check("should be worker thread", !UiUtils.isMainThread());
        recordTimestamp(list);
        AppProperties appProperties = AppProperties.get();
        // The feed supplies the install count, the 7- and 30-day counts, the frequency list and
        // the last offer time used further down.
        VectorFeed feed = (VectorFeed) VectorFeedCache.getInstance().get();
        RuntimeInfo runtimeInfo = RuntimeInfo.create();
        recordTimestamp(list);
        RequestInfo.Builder newBuilder = RequestInfo.newBuilder();
        newBuilder.setElapsedRealtime(SystemClock.elapsedRealtime());
        // Captured once so the timestamp field and the timezone offset below refer to the same
        // instant.
        long currentTimeMillis = System.currentTimeMillis();
        newBuilder.setCurrentTimeMillis(currentTimeMillis);
        recordTimestamp(list);
        AppLifecycleTracker.getInstance().getRecorder().record(newBuilder);
        recordTimestamp(list);
        // A null receiver returns the current sticky battery intent without registering anything;
        // if it is null, no battery fields are set.
        Intent batteryStatus = AppContextHolder.getAppContext().registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (batteryStatus != null) {
            int status = batteryStatus.getIntExtra("status", -1);
            // Percentage from level and scale; for example level 45 of scale 50 gives 90.
            newBuilder.setBatteryLevel((batteryStatus.getIntExtra("level", -1) * 100) / batteryStatus.getIntExtra("scale", -1));
            // Charging or full is marked by flag bit 1.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
                newBuilder.setBatteryFlags(newBuilder.getBatteryFlags() | 1);
            }
        }
        // Instant apps set bit 2 in the same flags field used for charging.
        if (DeviceCompat.getInstance().isInstantApp(AppContextHolder.getAppContext())) {
            newBuilder.setBatteryFlags(newBuilder.getBatteryFlags() | 2);
        }
        recordTimestamp(list);
        // Waits up to 500 ms in blocking mode and up to 5 seconds otherwise.
        DeviceIdInfo adIdInfo = this.enabled ? AdIdFetcher.getInstance().awaitAdId(blocking ? 500 : 5, blocking ? TimeUnit.MILLISECONDS : TimeUnit.SECONDS) : null;
        if (this.enabled && this.firstCall) {
            this.firstCall = false;
        }
        recordTimestamp(list);
        // Exactly one identifier is sent: the advertising ID, with limit tracking marked when set,
        // or else the Android ID.
        if (adIdInfo != null) {
            newBuilder.setAdvertisingId(adIdInfo.getAdvertisingId());
            if (adIdInfo.getLimitTracking()) {
                newBuilder.markLimitTracking();
            }
        } else {
            newBuilder.setAndroidId(appProperties.getAndroidId());
        }
        recordTimestamp(list);
        newBuilder.setPackageName(appProperties.getPackageName());
        // The version code is sent as a decimal string in the version-name field.
        newBuilder.setVersionName(String.valueOf(appProperties.getVersionCode()));
        newBuilder.setTargetSdk(appProperties.getTargetSdk());
        newBuilder.markCaptured();
        newBuilder.setLanguage(appProperties.getLanguage());
        newBuilder.setOsVersion(Build.VERSION.RELEASE);
        newBuilder.setInstalledSince(appProperties.getCachedInstalledSince());
        newBuilder.setInstallCount(feed.getInstallCount());
        newBuilder.setNetworkCountry(appProperties.getNetworkCountry());
        newBuilder.setSimCountry(appProperties.getSimCountry());
        newBuilder.setDevice(Build.DEVICE);
        newBuilder.setProduct(Build.PRODUCT);
        newBuilder.setManufacturer(Build.MANUFACTURER);
        newBuilder.setModel(Build.MODEL);
        recordTimestamp(list);
        newBuilder.setSdkInt(Build.VERSION.SDK_INT);
        // Offset in milliseconds at the captured instant, so daylight saving is included; a zone
        // at UTC+2 gives 7200000.
        int offset = TimeZone.getDefault().getOffset(currentTimeMillis);
        newBuilder.setTimezoneOffset(offset);
        recordTimestamp(list);
        int sdkVersion = AdServices.version;
        newBuilder.markPrepared();
        // The stored referrer is copied only when present.
        String referrer = PrefStore.getInstance().getSdkPrefs().getString("ref", null);
        if (referrer != null) {
            newBuilder.setReferrer(referrer);
        }
        recordTimestamp(list);
        // These pref reads take the default first and the key second; missing counters are sent as
        // 0.
        newBuilder.setPingCount(PrefStore.getInstance().getSdkPrefs().getInt(0, "pingcount"));
        newBuilder.setInitCalled(PrefStore.getInstance().getSdkPrefs().getInt(0, "init_called2"));
        // The package lookup runs once per process; a null package info or any throwable stores 0,
        // which is then reused without retrying.
        if (installTime == null) {
            try {
                PackageInfo packageInfo = PackageUtil.getPackageManager().getPackageInfo(AppContextHolder.getAppContext().getPackageName(), 0);
                installTime = Long.valueOf(packageInfo == null ? 0 : packageInfo.firstInstallTime);
            } catch (Throwable th) {
                th.printStackTrace();
                installTime = 0L;
            }
        }
        // Milliseconds are truncated to whole seconds, so 90500 becomes 90.
        newBuilder.setInstallTimeSec(installTime.longValue() / 1000);
        newBuilder.setCachedValue((Integer) CachedValues.getInstallerSource().get());
        recordTimestamp(list);
        newBuilder.setAvailableStorageKb(DeviceCompat.getInstance().getAvailableStorageKb());
        recordTimestamp(list);
        newBuilder.setRuntimeValue(runtimeInfo.getCarrierInfo());
        // Stays 0 when the connectivity lookup throws, which keeps a failure apart from the value
        // 1 for no active network.
        int networkType = 0;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.getAppContext().getSystemService("connectivity");
            NetworkInfo activeNetworkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
            // Type and subtype are packed as (type + 1) * 1000 + subtype, so mobile type 0 with
            // subtype 13 gives 1013 and wifi type 1 with subtype 0 gives 2000; the +1 keeps every
            // real network at 1000 or above.
            networkType = activeNetworkInfo == null ? 1 : (activeNetworkInfo.getType() + 1) * 1000 + activeNetworkInfo.getSubtype();
        } catch (Exception ignored) {
        }
        newBuilder.setNetworkType(networkType);
        recordTimestamp(list);
        newBuilder.setOpenWallImpressions(PrefStore.getInstance().getSdkPrefs().getInt(0, "ow_imp"));
        newBuilder.setOpenWallClicks(PrefStore.getInstance().getSdkPrefs().getInt(0, "ow_click"));
        newBuilder.setOpenWallInstalls(PrefStore.getInstance().getSdkPrefs().getInt(0, "ow_inst"));
        newBuilder.setSimOperator(appProperties.getSimOperator());
        newBuilder.setScreenLayout(runtimeInfo.getScreenLayout());
        newBuilder.setFontScale(runtimeInfo.getFontScale());
        // Before API 21 the two legacy fields are used instead, and either may be null or empty.
        String[] abis = Build.VERSION.SDK_INT >= 21 ? Build.SUPPORTED_ABIS : new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        int abiFlags = 0;
        for (String abi : abis) {
            // A switch on a null String would throw, so null is mapped to the empty string, which
            // the switch ignores.
            if (abi == null) {
                abi = "";
            }
            // Each known ABI sets one bit; a device listing arm64-v8a, armeabi-v7a and armeabi
            // yields 4 | 2 | 1 = 7, while other names are logged and add nothing.
            switch (abi) {
                case "armeabi":
                    abiFlags |= 1;
                    break;
                case "armeabi-v7a":
                    abiFlags |= 2;
                    break;
                case "arm64-v8a":
                    abiFlags |= 4;
                    break;
                case "x86":
                    abiFlags |= 8;
                    break;
                case "x86_64":
                    abiFlags |= 16;
                    break;
                case "unknown":
                case "":
                    break;
                default:
                    SdkLog.warn("Unknown ABI: " + abi);
                    break;
            }
        }
        newBuilder.setAbiFlags(abiFlags);
        newBuilder.setMemoryMb(appProperties.getMemoryMb());
        newBuilder.setGlEsVersion(appProperties.getGlEsVersion());
        // Only a non-empty stored extra string is sent.
        String extra = AppPrefs.getString("extra", null);
        if (!TextUtils.isEmpty(extra)) {
            newBuilder.setExtra(extra);
        }
        // Negative feed counts are left out of the message.
        if (feed.getCount7Days() >= 0) {
            newBuilder.setCount7Days(feed.getCount7Days());
        }
        if (feed.getCount30Days() >= 0) {
            newBuilder.setCount30Days(feed.getCount30Days());
        }
        // Frequencies are appended in feed order.
        if (feed.getFrequencies().length > 0) {
            for (int frequency : feed.getFrequencies()) {
                newBuilder.addFrequency(frequency);
            }
        }
        // The last offer time is truncated from milliseconds to seconds.
        newBuilder.setLastOfferTimeSec(feed.getLastOfferTime() / 1000);
        if (AppLifecycleTracker.getInstance().isForeground()) {
            newBuilder.markForeground();
        }
        newBuilder.setInstallerPackage(appProperties.getInstallerPackage());
        if (AdSettings.getInstance().isChildDirected()) {
            newBuilder.markChildDirected();
        }
        recordTimestamp(list);
        // Location is only gathered when the app is not child-directed, the "useloc" preference is 1,
        // and earlier attempts have not given up.
        if (!newBuilder.hasLocation() && this.allowLocation && !AdSettings.getInstance().isChildDirected()) {
            int sdkVersionCheck = AdServices.version;
            // The useloc pref defaults to 1, so location is tried unless it has been stored with
            // another value.
            if (AppPrefs.getInt(1, "useloc") == 1 && !this.locationChecked) {
                Location location = null;
                Location lastKnownLocation = null;
                try {
                    LocationManager locationManager = (LocationManager) AppContextHolder.getAppContext().getSystemService("location");
                    // Counts the providers whose query threw; with no LocationManager it stays 0,
                    // so the next build tries again.
                    int failures = 0;
                    if (locationManager != null) {
                        try {
                            // GPS is read first; the network fix replaces it only when GPS gave
                            // nothing or the network fix has a later getTime.
                            lastKnownLocation = locationManager.getLastKnownLocation("gps");
                        } catch (Exception e) {
                            failures++;
                        }
                        try {
                            Location networkLocation = locationManager.getLastKnownLocation("network");
                            if (lastKnownLocation == null) {
                                lastKnownLocation = networkLocation;
                            } else if (networkLocation != null && networkLocation.getTime() > lastKnownLocation.getTime()) {
                                lastKnownLocation = networkLocation;
                            }
                        } catch (Exception e) {
                            failures++;
                        }
                    }
                    // Stop asking once both providers have failed.
                    this.locationChecked = failures == 2;
                    // Fixes older than one hour (3600000 ms) are dropped, so a two-hour-old fix
                    // yields no coordinates.
                    location = (lastKnownLocation == null || lastKnownLocation.getTime() >= System.currentTimeMillis() - 3600000) ? lastKnownLocation : null;
                } catch (Throwable th) {
                    // Any other throwable keeps whatever fix was read so far, without the age
                    // check, and stops later lookups.
                    location = lastKnownLocation;
                    this.locationChecked = true;
                }
                if (location != null) {
                    // Coordinates are narrowed from double to float.
                    newBuilder.setLatitude((float) location.getLatitude());
                    newBuilder.setLongitude((float) location.getLongitude());
                }
            }
        }
        recordTimestamp(list);
        newBuilder.setClientIdentity(ClientIdentity.get());
        recordTimestamp(list);
        // Waits up to 300 ms in blocking mode and 5000 ms otherwise; a null result leaves every
        // referrer field unset.
        InstallReferrer installReferrer = InstallReferrerTracker.getInstance(AppContextHolder.getAppContext()).awaitReferrer(blocking ? 300 : 5000, TimeUnit.MILLISECONDS);
        if (installReferrer != null) {
            // Empty referrer text and zero times are treated as absent and are not sent.
            if (!TextUtils.isEmpty(installReferrer.referrer)) {
                newBuilder.setReferrerUrl(installReferrer.referrer);
            }
            int clickTime = installReferrer.clickTime;
            if (clickTime != 0) {
                newBuilder.setReferrerClickTime(clickTime);
            }
            int referrerInstallTime = installReferrer.installTime;
            if (referrerInstallTime != 0) {
                newBuilder.setReferrerInstallTime(referrerInstallTime);
            }
        }
        recordTimestamp(list);
        newBuilder.setScreenFlags(DeviceCompat.getInstance().getScreenFlags(AppContextHolder.getAppContext()));
        newBuilder.setExpBits(Experiments.getExpBits());
        recordTimestamp(list);
        return (RequestInfo) newBuilder.build();
    }

    /**
     * Appends the current elapsed-realtime reading, so consecutive entries give the length of each
     * stage; a null list turns timing off.
     */
    private static void recordTimestamp(List list) {
        if (list != null) {
            list.add(Long.valueOf(SystemClock.elapsedRealtime()));
        }
    }

    /**
     * Blocking mode uses the short waits for the advertising ID and install referrer, and still
     * has to be called off the main thread.
     */
    public final RequestInfo buildRequestBlocking(List list) {
        return buildRequest(list, true);
    }

    /**
     * Non-blocking mode allows up to 5 s for the advertising ID and 5000 ms for the referrer.
     */
    public final RequestInfo buildRequestAsync(List list) {
        return buildRequest(list, false);
    }
}

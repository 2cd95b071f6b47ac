// Stand-in for Unity Ads' UnityAds: init, placements that load as `stub.unity` says, and a dialog as the video.
package com.unity3d.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    public enum UnityAdsInitializationError { }
    public enum UnityAdsLoadError { INITIALIZE_FAILED, NO_FILL }
    public enum UnityAdsShowError { NOT_READY }
    public enum UnityAdsShowCompletionState { COMPLETED }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Set<String> loaded = new HashSet<>();
    private static boolean initialized;

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        // Always succeeds and ignores gameId and testMode, while real Unity Ads can report
        // onInitializationFailed.
        main.post(() -> { initialized = true; listener.onInitializationComplete(); });
    }

    public static boolean isInitialized() { return initialized; }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        main.post(() -> {
            if (!initialized) listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Not initialized");
            else if ("fail".equals(System.getProperty("stub.unity"))) listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill");
            else { loaded.add(placementId); listener.onUnityAdsAdLoaded(placementId); }
        });
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        main.post(() -> {
            if (!loaded.remove(placementId)) { listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement not loaded"); return; }
            // A plain dialog is shown in place of Unity Ads' full-screen ad, and no click is ever
            // reported.
            new AlertDialog.Builder(activity).setTitle("Video ad").setCancelable(false).setPositiveButton("Close",
                    (d, w) -> listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED)).show();
            listener.onUnityAdsShowStart(placementId);
        });
    }
}

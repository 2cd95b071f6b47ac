/*
 * Exposes methods to the offer wall page's JavaScript and tracks one display session through
 * state. The state moves from UNKNOWN to SHOWN on the first getShowableOffers call, to CLOSED when
 * finishSession completes, or to DISABLED via setNoTracking. getShowableOffers waits briefly for a
 * PendingBatch in offersResult, fills impressionData from it and returns the offers, while the
 * other page calls are queued as tasks through UiUtils.post. finishSession, also reached through
 * resume, sends the built impression data once through AdInfoLoadTask when isActive allows.
 */
package com.appbrain.core;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import adid.AdIdentifier;
import logging.SdkLog;
import proto.ImpData;
import proto.ImpressionData;
import proto.ImpressionDataBuilder;
import app.cache.BackgroundAsyncTask;
import app.cache.UiUtils;

import com.appbrain.KeepClass;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;

/**
 * A class that contains methods that are called from the offer wall's JS.
 */
public class OfferWallBridge implements KeepClass {
    /**
     * Possible values for {@link #state}.
     */
    private static final int UNKNOWN = 1;
    private static final int SHOWN = 2;
    private static final int CLOSED = 3;
    private static final int DISABLED = 4;

    private final boolean logImpressions;
    final LifecycleListener listener;
    final Activity activity;
    final ImpressionDataBuilder impressionData = ImpressionData.newBuilder();
    private long shownAt;
    private final AdIdentifier adId;
    /**
     * Volatile because bridge calls from the page and the queued tasks read and write it on
     * different threads, and some checks read it outside any lock.
     */
    private volatile int state = UNKNOWN;
    /**
     * Set elsewhere to the loaded offers; getShowableOffers waits on the PendingBatch class
     * monitor until this is non-null or its time runs out.
     */
    PendingBatch offersResult = null;

    public OfferWallBridge(Activity activity, boolean logImpressions, LifecycleListener l, AdIdentifier adId) {
        this.activity = activity;
        this.listener = l;
        this.logImpressions = logImpressions;
        this.adId = adId;
    }

    @JavascriptInterface
    public void startDebugLog() {
    }

    @JavascriptInterface
    public void debugLog(String s) {
    }

    @JavascriptInterface
    public String getAdIdString() {
        // Without an identifier the page receives an empty string, not null.
        if (adId == null) {
            return "";
        }
        return adId.toString();
    }

    @JavascriptInterface
    public int getSdkVersion() {
        return 199;
    }

    @JavascriptInterface
    public void setVisibleAppIndex(int index) {
        // Like the other void bridge methods, this only queues a task with UiUtils.post and
        // returns, so the page's call does not wait for the work.
        UiUtils.post(new SetVisibleAppIndexTask(this, index));
    }

    @JavascriptInterface
    public String getShowableOffers() {
        // Ensure we can only call this once.
        if (state != UNKNOWN) {
            // A repeat call, or a call after setNoTracking, gets the same "false" answer as when
            // no offers are available.
            return "false";
        }
        String base64string = null;
        // The deadline is fixed from this start time, so each pass waits only for what is left of
        // 2300 ms. If woken after 500 ms with offersResult still null, the next wait is 1800 ms.
        long startTime = SystemClock.elapsedRealtime();
        synchronized (PendingBatch.class) {
            // Wait for new offers to load if they're not ready yet.
            while (offersResult == null) {
                long waitTime = startTime + 2300 - SystemClock.elapsedRealtime();
                if (waitTime <= 0) {
                    break;
                }
                try {
                    // wait releases the PendingBatch.class monitor, so code that sets offersResult
                    // and notifies on that class can wake this thread early.
                    PendingBatch.class.wait(waitTime);
                } catch (InterruptedException ie) {
                    // Will eventually time out
                }
            }
        }
        // Reading it once into a local keeps the branch below on a single value; after a timeout
        // it is still null and the page gets "false".
        PendingBatch pb = offersResult;
        int waitAfterOfferWall = Cache.WAIT_AFTER_OFFERWALL;
        // The counter is raised on every call that passes the state check, whether or not offers
        // were found.
        AppPrefs.incrementOpenWallImpressions();
        if (pb != null && pb.enabled) {
            impressionData.setPending(pb.pending);
            impressionData.setIndex(pb.index);
            // The returned text is a JSON array of the done offer strings, for example ["a","b"]
            // for two offers.
            JSONArray ja = new JSONArray();
            for (String offer : (ArrayList<String>) pb.done) {
                ja.put(offer);
            }
            base64string = ja.toString();
        } else {
            impressionData.clear();
            base64string = "false";
        }
        // shownAt is the start point for the duration that finishSession reports.
        shownAt = SystemClock.elapsedRealtime();
        state = SHOWN;

        // When impressions are not logged at close, an active session is reported at show time
        // instead, by an ActivateTask run through BackgroundAsyncTask.
        if (!logImpressions && isActive()) {
            BackgroundAsyncTask.execute(new ActivateTask(this));
        }
        return base64string;
    }

    @JavascriptInterface
    public void appClicked(String base64imp, String impressionId, String flags,
            String clickData, int sections) {
        UiUtils.post(
                new AppClickTask(this, base64imp, impressionId, flags, clickData, sections));
    }

    @JavascriptInterface
    public boolean openInBrowser(String url) {
        // True if not launched.
        return !IntentHelper.tryOpen(activity, Uri.parse(url));
    }

    @JavascriptInterface
    public void showOfferWall() {
        UiUtils.post(new BridgeCloseTask(this));
    }

    @JavascriptInterface
    public void close() {
        UiUtils.post(new CloseTask(this));
    }

    @JavascriptInterface
    public void setImpressionParams(String base64data) {
        UiUtils.post(new SetImpressionParamsTask(this, base64data));
    }

    final boolean isActive() {
        // A session is active only while tracking is on and the impression builder is ready with a
        // status other than "error" or "nosend".
        return state != DISABLED && impressionData.isReady()
                && !"error".equals(impressionData.getStatus())
                && !"nosend".equals(impressionData.getStatus());
    }

    final void finishSession() {
        // A session that was never shown has nothing to report, so this returns before taking the
        // lock.
        if (state == UNKNOWN) {
            return;
        }
        // The check and the move to CLOSED happen under one lock, so if resume and another caller
        // race, only one of them builds and sends the data.
        synchronized (this) {
            if (!isActive()) {
                return;
            }
            if (state == CLOSED) {
                return;
            }
            state = CLOSED;
        }
        if (logImpressions) {
            // The duration is the milliseconds since display, or -1 if shownAt was never set. For
            // example, shown at 10000 and closed at 25000 gives 15000.
            long duration = shownAt > 0 ? SystemClock.elapsedRealtime() - shownAt : -1;
            impressionData.setDuration(duration);
        }
        ImpressionData impressionData = this.impressionData.build();
        // The built data goes to a new AdInfoLoadTask, which is started here.
        new AdInfoLoadTask(impressionData).start();
    }

    static ImpData decodeImpData(String base64) {
        try {
            // Base64 decodes with default flags, then gunzips, then parses the bytes as ImpData.
            return ImpData.parseFrom(new GZIPInputStream(new ByteArrayInputStream(Base64.decode(base64, 0))));
        } catch (IOException | IllegalArgumentException e) {
            // Bad Base64 raises IllegalArgumentException, and bad gzip or message bytes raise
            // IOException. Both cases return null, which callers must handle.
            SdkLog.warn("Error decoding imp data " + e.getMessage());
            return null;
        }
    }

    /**
     * Coming back to the page, as after a visit to the store, ends the session shown before.
     */
    final void resume() {
        finishSession();
    }

    public void setNoTracking() {
        // Once the state is DISABLED, isActive is false, so finishSession sends nothing and a
        // later getShowableOffers returns "false".
        state = DISABLED;
    }
}

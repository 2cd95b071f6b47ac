package com.appbrain.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.cache.PersistentStore;
import app.cache.PrefStore;

import com.android.installreferrer.api.InstallReferrerClient;

import logging.SdkLog;

/**
 * Loads a stored install referrer or asks the referrer service for one, then releases waiters and
 * callbacks.
 */
final class ReferrerLoadTask implements Runnable {
    final Context context;
    final InstallReferrerTracker tracker;

    ReferrerLoadTask(InstallReferrerTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public final void run() {
        PersistentStore prefs = PrefStore.getInstance().getSdkPrefs();
        // The attempt count is read on every run so the five-attempt limit holds across process
        // restarts.
        this.tracker.attempts = prefs.getInt(0, "install_referrer_attempts");
        String referrer = prefs.getString("install_referrer", null);
        if (referrer != null) {
            this.tracker.referrer = new InstallReferrer(referrer, prefs.getInt(0, "referrer_click_timestamp"), prefs.getInt(0, "install_begin_timestamp"));
        }
        // Without a stored referrer, query the install referrer service (at most five attempts in total)
        if (this.tracker.referrer == null && this.tracker.attempts < 5) {
            // The attempt is counted and saved before connecting, so a crash during the connection
            // still uses up one attempt.
            this.tracker.attempts++;
            SharedPreferences.Editor editor = PrefStore.getInstance().getSdkPrefs().edit();
            editor.putInt("install_referrer_attempts", this.tracker.attempts);
            PrefStore.applyEdits(editor);
            try {
                InstallReferrerClient client = InstallReferrerClient.newBuilder(this.context).build();
                client.startConnection(new InstallReferrerListener(client, this.tracker));
                return;
            } catch (Throwable th) {
                // Only a missing referrer library is reported and logged for the developer; any
                // other failure is logged. Either way waiters and callbacks are released below.
                if (!(th instanceof NoClassDefFoundError) && !(th instanceof ClassNotFoundException)) {
                    SdkLog.error("conn installref", th);
                } else {
                    ReferrerFallback.getInstance().report(ReferrerFallback.createEvent(1));
                    Log.println(Log.ERROR, "AppBrain", "Couldn't find referrer API dependency. Please check https://bit.ly/2LjzK2N for the correct AppBrain SDK setup.");
                }
            }
        }
        // Reached when a stored referrer exists, attempts are used up or the connection could not
        // start; the referrer may still be null here.
        this.tracker.release();
    }
}

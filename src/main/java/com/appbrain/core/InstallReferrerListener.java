/*
 * Play Install Referrer callback: after a successful setup it reads the referrer details, saves
 * the referrer, click time and install start time to the SDK prefs, and hands them to the tracker.
 * Each outcome ends by releasing the tracker, so its waiters go on with or without a referrer.
 */
package com.appbrain.core;

import android.content.SharedPreferences;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import app.cache.PrefStore;
import logging.SdkLog;

/**
 * Reads the install referrer once the Play Store's referrer service is connected, stores it in
 * the SDK prefs, and releases the tracker's waiters and callbacks, also when none can be read.
 */
final class InstallReferrerListener implements InstallReferrerStateListener {
  private final InstallReferrerClient client;
  private final InstallReferrerTracker tracker;

  InstallReferrerListener(InstallReferrerClient client, InstallReferrerTracker tracker) {
    this.client = client;
    this.tracker = tracker;
  }

  @Override
  public void onInstallReferrerSetupFinished(int responseCode) {
    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
      try {
        ReferrerDetails details = client.getInstallReferrer();
        // The timestamps are seconds, narrowed to int to match the int prefs they are stored in.
        InstallReferrer referrer = new InstallReferrer(details.getInstallReferrer(),
            (int) details.getReferrerClickTimestampSeconds(),
            (int) details.getInstallBeginTimestampSeconds());
        SharedPreferences.Editor editor = PrefStore.getInstance().getSdkPrefs().edit();
        editor.putString("install_referrer", referrer.referrer);
        editor.putInt("referrer_click_timestamp", referrer.clickTime);
        editor.putInt("install_begin_timestamp", referrer.installTime);
        PrefStore.applyEdits(editor);
        // The tracker gets the referrer only when every read succeeded; a failure leaves it unset.
        tracker.referrer = referrer;
      } catch (RemoteException | RuntimeException e) {
        SdkLog.error("read installref", e);
      }
    }
    // The connection is ended whatever the response code, and release comes after any referrer is
    // set, so waiters can see it.
    client.endConnection();
    tracker.release();
  }

  @Override
  public void onInstallReferrerServiceDisconnected() {
    // A dropped service connection still releases the tracker's waiters and callbacks.
    tracker.release();
  }
}

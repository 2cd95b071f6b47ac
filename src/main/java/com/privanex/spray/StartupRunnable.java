/*
 * Runs the startup steps in a fixed order: analytics and remote config only for consent status 1
 * or 2, ads for any status above 0, banner and interstitial always, and completeStartup last.
 */
package com.privanex.spray;

import com.google.firebase.analytics.FirebaseAnalytics;

final class StartupRunnable implements Runnable {
	final DelayedStartThread owner;
	StartupRunnable(DelayedStartThread o) {
		owner = o;
	}
	
	@Override
	public void run() {
		MainActivity activity = owner.activity;
		int choice = activity.consentStatus;
		// Both reads give the same status, so this passes only for 1 or 2.
		if (choice > 0 && activity.consentStatus < 3) {
			activity.firebaseAnalytics = FirebaseAnalytics.getInstance(activity.context); //initializing Firebase Analytics
		}
		new BackgroundInitThread(activity).start();
		if (activity.consentStatus > 0) //if the user has already made a choice
			activity.initAds();
		activity.initBanner();
	   	activity.initInterstitial();
    	if (activity.consentStatus > 0 && activity.consentStatus < 3)
    		activity.initRemoteConfig();
    	activity.completeStartup();
	}
}

/*
 * Background thread that gets the FirebaseRemoteConfig instance and stores it on the activity. It
 * then registers a map of default values through i() and attaches RemoteConfigListener to the task
 * returned by d(). RemoteConfigListener later reads the activity's remoteConfig field, so the
 * field must be set before the listener is attached, as it is here. Any exception is printed and
 * ends the run, so none of the later steps take place.
 */
package com.privanex.spray;

import java.util.HashMap;
import java.util.Map;

final class RemoteConfigLoader extends Thread {

    final MainActivity activity;

    RemoteConfigLoader(MainActivity main) {
        super();
        activity = main;
    }

    @Override
    public final void run() {
        try {

            activity.remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();

            // Three defaults are fixed literals; the rest take the activity's field values as they
            // stand when this thread runs.
            Map<String, Object> defaults = new HashMap<String, Object>();

            defaults.put("max_ad_content_rating", "G");
            defaults.put("interstitial_period", activity.interstitialPeriod);
            // These two flags are given as the strings false and true, while the review flags
            // below are passed as the fields' own values.
            defaults.put("show_ad_on_exit", "false");
            defaults.put("show_banner_for_children", "true");
            defaults.put("more_button_mode", activity.moreButtonMode);
            defaults.put("home_interstitial_button_mode", activity.homeInterstitialButtonMode);
            defaults.put("home_interstitial_offline_mode", activity.homeInterstitialOfflineMode);
            defaults.put("home_banner_offline_mode", activity.homeBannerOfflineMode);
            defaults.put("direct_button_mode", activity.directButtonMode);
            defaults.put("more_button_other_value", activity.moreButtonOtherValue);
            defaults.put("show_my_review_window", activity.showMyReviewWindow);
            defaults.put("minimum_rating_for_review", activity.minimumRatingForReview);
            defaults.put("ask_for_review_during_the_game", activity.askForReviewDuringTheGame);

            activity.remoteConfig.i(defaults);

            // The listener is attached only after the defaults are registered, as the last step of
            // the run.
            activity.remoteConfig.d().b(new RemoteConfigListener(this));

        } catch (Exception e0) {
            e0.printStackTrace();
        }
    }

}

/*
 * Listener attached by RemoteConfigLoader to the task from d(). When m() on that task returns
 * true, it copies each remote value into the activity's fields. Some values are bounded first.
 * Others are also pushed into live objects that already exist: the promo scene's ad overlay and
 * the banner controller. Most numeric and string keys have their own try, so a failure on one key
 * leaves the others applied. An outer try covers the rest, and a failure there skips every key
 * that comes after it.
 */
package com.privanex.spray;

final class RemoteConfigListener implements h1.d_2 {

    final RemoteConfigLoader loader;

    RemoteConfigListener(RemoteConfigLoader main){
        loader = main;
    }

    @Override
    public final void c(h1.i_2 task) {
        // When m() is false, nothing runs and the activity keeps all its current values.
        if (task.m()) {

            final MainActivity activity = loader.activity;

            try {

                String contentRating = activity.remoteConfig.h("max_ad_content_rating");

                // The rating is copied only for consent statuses below 3, and only if it is G, PG,
                // T or MA; any other string leaves maxAdContentRating unchanged. A null string
                // would make the switch throw, and the outer catch would then skip every later
                // key.
                if (activity.consentStatus < 3) {

                    switch (contentRating) {
                        case "G":
                            activity.maxAdContentRating = "G";
                            break;
                        case "PG":
                            activity.maxAdContentRating = "PG";
                            break;
                        case "T":
                            activity.maxAdContentRating = "T";
                            break;
                        case "MA":
                            activity.maxAdContentRating = "MA";
                            break;
                    }

                }

                try {

                    // The key is built from the current period, so a period of 30000 reads
                    // interstitial_period_30000.
                    long period = activity.remoteConfig.g("interstitial_period_" + Long.toString(activity.interstitialPeriod));

                    // Only values from 1 to 300000 are taken; 0, negative values or 300001 keep
                    // the existing period.
                    if ((period > 0) && (period <= 300000)) {
                        activity.interstitialPeriod = period;
                    }

                } catch (Exception e101) {
                }

                // When show_ad_on_exit is true, the exit ad is enabled. Then, if the promo scene
                // exists, its ad is not ready and m() on its overlay is false, o() is called on
                // the overlay.
                if (activity.remoteConfig.e("show_ad_on_exit")) {
                    activity.enableExitAd();
                    PromoScene retrievedScene = activity.promoScene;
                    if ((retrievedScene != null) && (!retrievedScene.isAdReady()) && (!retrievedScene.adOverlay.m())) {
                        retrievedScene.adOverlay.o();
                    }
                }

                // When show_banner_for_children is false, the children banner is disabled, and the
                // banner is updated at once only for consent status 3.
                if (!activity.remoteConfig.e("show_banner_for_children")) {
                    activity.disableChildrenBanner();
                    if (activity.consentStatus == 3) {
                        activity.updateBanner();
                    }
                }


                try {

                    long moreMode = activity.remoteConfig.g("more_button_mode");

                    // The plain cast narrows the long without a range check, so 4294967297 becomes
                    // 1 rather than failing.
                    activity.moreButtonMode = (int) moreMode;

                } catch (Exception e102) {
                }

                try {

                    long buttonMode = activity.remoteConfig.g("home_interstitial_button_mode");

                    // The field is stored first and then passed to the overlay; if there is no
                    // promo scene yet, only the field changes.
                    activity.homeInterstitialButtonMode = (int) buttonMode;
                    PromoScene scene = activity.promoScene;
                    if (scene != null) {
                        scene.adOverlay.q(activity.homeInterstitialButtonMode);
                    }

                } catch (Exception e103) {
                }

                try {

                    long offlineMode = activity.remoteConfig.g("home_interstitial_offline_mode");

                    // Same pattern: the field is always updated, and the overlay gets the value
                    // only if the promo scene already exists.
                    activity.homeInterstitialOfflineMode = (int) offlineMode;
                    PromoScene scene = activity.promoScene;
                    if (scene != null) {
                        scene.adOverlay.r(activity.homeInterstitialOfflineMode);
                    }

                } catch (Exception e104) {
                }

                try {

                    long bannerMode = activity.remoteConfig.g("home_banner_offline_mode");

                    // The offline mode is handed to the banner controller only when one exists;
                    // the field keeps it either way.
                    activity.homeBannerOfflineMode = (int) bannerMode;
                    o0.u_2 bannerAdController = activity.bannerAdController;
                    if (bannerAdController != null) {
                        bannerAdController.e0(activity.homeBannerOfflineMode);
                    }

                } catch (Exception e105) {
                }

                try {

                    long directMode = activity.remoteConfig.g("direct_button_mode");

                    activity.directButtonMode = (int) directMode;

                } catch (Exception e106) {
                }

                try {

                    String otherValue = activity.remoteConfig.h("more_button_other_value");

                    activity.moreButtonOtherValue = otherValue;

                } catch (Exception e107) {
                }

                // This boolean read has no try of its own, so if it throws, the outer catch skips
                // the minimum rating and the during-game flag.
                boolean showReviewWindow = activity.remoteConfig.e("show_my_review_window");
                activity.showMyReviewWindow = showReviewWindow;



                try {

                    long minimumRating = activity.remoteConfig.g("minimum_rating_for_review");


                    // This is narrowed by a plain cast, like the other modes, so out-of-range
                    // longs wrap instead of being rejected.
                    activity.minimumRatingForReview = (int) minimumRating;

                } catch (Exception e108) {
                }

                boolean askDuringGame = activity.remoteConfig.e("ask_for_review_during_the_game");
                activity.askForReviewDuringTheGame = askDuringGame;

            } catch (Exception e) {
            }

        }
    }

}

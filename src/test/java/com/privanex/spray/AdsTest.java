/*
 * Checks the game's ad behaviour in MainActivity, started through GameJobsTest.start. It covers
 * the main banner, the fallback banner when the main one fails, and Unity's banner in children's
 * mode. It also checks how remote config values pace the interstitial, turn on the exit ad and
 * reach the more and direct buttons. Each test picks its outcome by setting system properties
 * listed in PROPERTIES before starting the activity, and the @After method clears all of them so
 * one test's settings cannot reach the next.
 */
package com.privanex.spray;

import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.services.banners.BannerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {
    /**
     * Every property a test may set; one left off this list would not be cleared and would reach
     * later tests.
     */
    static final String[] PROPERTIES = {"stub.admob", "remoteconfig.show_ad_on_exit", "remoteconfig.interstitial_period_60000",
            "remoteconfig.more_button_mode", "remoteconfig.direct_button_mode", "remoteconfig.max_ad_content_rating"};

    @After
    public void clearStandIns() {
        for (String p : PROPERTIES) System.clearProperty(p);
    }

    @Test
    public void theMainBannerShowsWhenItLoads() throws Exception {
        MainActivity a = GameJobsTest.start(1, 0);
        assertEquals(VISIBLE, a.adView.getVisibility());
        assertEquals(1, a.adView.getChildCount());
        assertNull(a.fallbackAd);
    }

    @Test
    public void whenTheMainBannerFailsTheFallbackNetworksShows() throws Exception {
        System.setProperty("stub.admob", "fail");
        MainActivity a = GameJobsTest.start(1, 0);
        // When "stub.admob" is "fail", the main view is hidden and the fallback view is the
        // fallback ad's own banner view.
        assertEquals(INVISIBLE, a.adView.getVisibility());
        assertEquals(a.fallbackAd.getBannerView(), a.fallbackBannerView);
        assertEquals(VISIBLE, a.fallbackBannerView.getVisibility());
    }

    @Test
    public void inChildrensModeUnitysBannerShowsUnlessRemoteConfigTurnsItOff() throws Exception {
        System.setProperty("stub.admob", "fail");
        // Started with 3 instead of 1, the game is in children's mode: there is no fallbackAd
        // object, and the fallback view is Unity's BannerView itself.
        MainActivity a = GameJobsTest.start(3, 0);
        assertNull(a.fallbackAd);
        assertTrue(a.fallbackBannerView instanceof BannerView);
        assertEquals(VISIBLE, a.fallbackBannerView.getVisibility());
        // Turning the children's banner off takes effect through updateBanner; the short wait lets
        // the change reach the view.
        a.disableChildrenBanner();
        a.updateBanner();
        Launcher.waitMs(20);
        assertEquals(INVISIBLE, a.fallbackBannerView.getVisibility());
    }

    @Test
    public void remoteValuesPaceTheInterstitialTurnOnTheExitAdAndReachTheButtons() throws Exception {
        System.setProperty("remoteconfig.show_ad_on_exit", "true");
        System.setProperty("remoteconfig.interstitial_period_60000", "1000");
        System.setProperty("remoteconfig.more_button_mode", "2");
        System.setProperty("remoteconfig.direct_button_mode", "-1");
        FirebaseAnalytics.logged.clear();
        MainActivity a = GameJobsTest.start(1, 0);
        // "1000" is in range, so it replaces the 60000 default; defaultsAreRegistered shows that
        // 400000 is not.
        assertEquals(1000, a.interstitialPeriod);
        assertTrue(FirebaseAnalytics.logged.contains("home_interstitial value=_loaded"));
        GameJobsTest.tap(a, 240, 390);
        assertTrue(Launcher.click(a, "Close"));
        // Waiting the full 1000 ms period before tapping again lets the next tap open the
        // "Interstitial ad" dialog.
        Launcher.waitMs(1000);
        Launcher.back(a);
        Launcher.back(a);
        GameJobsTest.tap(a, 240, 390);
        assertEquals("Interstitial ad", shadowOf(Launcher.openDialog()).getTitle());
        assertTrue(Launcher.click(a, "Close"));
        Launcher.back(a);
        Launcher.back(a);
        GameJobsTest.tap(a, 240, 560);
        GameJobsTest.tap(a, 29, 769);
        // Each button's click log carries its remote mode, 2 and -1.
        assertTrue(FirebaseAnalytics.logged.contains("more_button_clicked value=moreButtonMode_=_2"));
        assertTrue(FirebaseAnalytics.logged.contains("direct_button_clicked value=directButtonMode_=_-1"));
        // With the exit ad on, back leads to promoScene instead of finishing, with the banner
        // hidden and the ad overlay shown; the tap on it then ends the activity.
        Launcher.back(a);
        assertEquals("promoScene", a.currentSceneName);
        assertEquals(INVISIBLE, a.adView.getVisibility());
        assertTrue(a.promoScene.adOverlay.isVisible());
        GameJobsTest.tap(a, 240, 500);
        Launcher.waitMs(50);
        assertTrue(a.isFinishing());
    }

    @Test
    public void defaultsAreRegisteredAndAnOutOfRangePeriodIsIgnored() throws Exception {
        System.setProperty("remoteconfig.interstitial_period_60000", "400000");
        System.setProperty("remoteconfig.max_ad_content_rating", "PG");
        MainActivity a = GameJobsTest.start(1, 0);
        // 400000 is out of range, so the period keeps its 60000 default.
        assertEquals(60000, a.interstitialPeriod);
        assertEquals("PG", a.maxAdContentRating);
        // Registered defaults answer for keys that no property set.
        assertEquals(4, a.remoteConfig.g("minimum_rating_for_review"));
        assertTrue(a.remoteConfig.e("show_banner_for_children"));
        // Without show_ad_on_exit, back finishes the activity at once.
        assertFalse(a.exitAdEnabled);
        Launcher.back(a);
        assertTrue(a.isFinishing());
    }
}

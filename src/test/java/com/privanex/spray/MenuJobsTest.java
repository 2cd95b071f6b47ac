/*
 * Robolectric tests for the menu: the first-run terms and consent dialogs, the privacy dialog, the
 * social and similar-app buttons, the rating prompts and leaving with or without an exit ad. Each
 * test seeds SharedPreferences and system properties, launches through Launcher, and acts only
 * through taps at screen positions, dialog button clicks and the back key. It then reads the
 * outcome from the scene name, the open dialog's texts, the latest toast, the next started intent
 * and the saved preferences. The helpers are static so other test classes can use until(), tap()
 * and the launch helpers, and clearStandIns() removes every property in PROPS after each test.
 */
package com.privanex.spray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import popup.PopupDialog;

/** The menu, its dialogs and the rating prompts, played through the activity's touch and dialog paths. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuJobsTest {
    /**
     * VIEW ends with a space because opened() puts a space between the action and the data.
     */
    static final String VIEW = "android.intent.action.VIEW ", FB = "https://www.facebook.com/pages/SampleGames/100000000000000";
    /**
     * These are all the properties any test here sets, so clearing them after each test covers
     * every one of them.
     */
    static final String[] PROPS = {"stub.consent.status", "remoteconfig.direct_button_mode", "remoteconfig.show_my_review_window", "remoteconfig.show_ad_on_exit"};

    @After
    public void clearStandIns() {
        for (String p : PROPS) System.clearProperty(p);
    }

    /**
     * This is the same preferences file the activity reads; mode 0 is MODE_PRIVATE.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS, 0);
    }

    /** A later launch with the given saved settings, up to the menu. */
    static MainActivity launch(int consent, boolean answered, int delay) throws Exception {
        // launch() waits only until the splash scene is gone, so a dialog opened at start may
        // still be showing when it returns.
        prefs().edit().putInt("consentStatus", consent).putBoolean("promptAnswered", answered).putInt("promptDelay", delay).commit();
        MainActivity a = Launcher.start();
        until(() -> !a.currentSceneName.equals("splashScene"));
        return a;
    }

    static void until(BooleanSupplier c) throws InterruptedException {
        // t counts only the time spent waiting, in 50 ms steps up to 20000; on a timeout the loop
        // just ends, and the caller's next assertion fails.
        for (int t = 0; t < 20000 && !c.getAsBoolean(); t += 50) Launcher.waitMs(50);
    }

    static void tap(MainActivity a, float x, float y) throws InterruptedException {
        Launcher.touch(a, MotionEvent.ACTION_DOWN, x, y);
        Launcher.touch(a, MotionEvent.ACTION_UP, x, y);
        // The 50 ms pause after the lift lets work posted on the main looper run before the test
        // checks the result.
        Launcher.waitMs(50);
    }

    static void onMenu(MainActivity a) {
        assertEquals("startScene", a.currentSceneName);
    }

    static CharSequence title() {
        return shadowOf(Launcher.openDialog()).getTitle();
    }

    static String shown() {
        StringBuilder s = new StringBuilder();
        // Joins the text of every TextView in the open dialog with '|', or gives an empty string
        // when no dialog is open, so shown().startsWith(title) only passes once a dialog whose
        // first text is that title is up.
        if (Launcher.openDialog() != null) for (TextView t : Launcher.texts(Launcher.openDialog().getWindow().getDecorView())) s.append(t.getText()).append('|');
        return s.toString();
    }

    static String opened(MainActivity a) {
        // getNextStartedActivity() removes the intent it returns, so each call reads the next
        // launch; a share intent has no data, so its EXTRA_TEXT is shown instead.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i.getAction() + " " + (i.getData() != null ? i.getData() : i.getStringExtra(Intent.EXTRA_TEXT));
    }

    static String store(String app) {
        return VIEW + "market://details?id=com.privanex." + app;
    }

    @Test
    public void firstRunTermsAcceptShowsTheMenuAndARestartSkipsThem() throws Exception {
        MainActivity a = Launcher.start();
        until(() -> Launcher.openDialog() != null);
        assertEquals("Terms of use and privacy", title());
        assertEquals("alertDialogScene", a.currentSceneName);
        // The back key does not dismiss the terms dialog, since its buttons can still be clicked
        // right after.
        Launcher.back(a);
        assertTrue(Launcher.click(a, "Privacy Policy"));
        assertEquals(VIEW + a.getString(R.string.terms_dialog_first_link_url), opened(a));
        assertTrue(Launcher.click(a, "EULA"));
        assertEquals(VIEW + a.getString(R.string.terms_dialog_second_link_url), opened(a));
        // Accepting saves consentStatus 1, and the restart below then goes to the menu with no
        // dialog.
        assertTrue(Launcher.click(a, "I accept"));
        assertEquals("I accept", ShadowToast.getTextOfLatestToast());
        until(() -> a.mEngine.getScene() == a.startScene);
        onMenu(a);
        assertEquals(1, prefs().getInt("consentStatus", 0));
        MainActivity b = Launcher.restart();
        until(() -> b.mEngine.getScene() == b.startScene);
        onMenu(b);
        assertNull(Launcher.openDialog());
    }

    @Test
    public void firstRunDeclineLineSavesChoice2AndShowsTheMenu() throws Exception {
        MainActivity a = Launcher.start();
        until(() -> Launcher.openDialog() != null);
        // Declining saves consentStatus 2, shows a thanks toast and still leads to the menu.
        assertTrue(Launcher.click(a, a.getString(R.string.decline_terms)));
        assertEquals(a.getString(R.string.toast_thanks_for_terms), ShadowToast.getTextOfLatestToast());
        assertEquals(2, prefs().getInt("consentStatus", 0));
        until(() -> a.mEngine.getScene() == a.startScene);
        onMenu(a);
    }

    @Test
    public void consentGivenInTheSdkFormSkipsTheTerms() throws Exception {
        // Status 2 is at least 2, so in the stubbed consent check the form is required and opens
        // with Consent and Do not consent buttons.
        System.setProperty("stub.consent.status", "2");
        MainActivity a = Launcher.start();
        until(() -> Launcher.openDialog() != null);
        assertTrue(Launcher.click(a, "Consent"));
        assertTrue(a.consentObtained && a.consentLoaded);
        assertEquals("I accept", ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs().getInt("consentStatus", 0));
        until(() -> a.mEngine.getScene() == a.startScene);
        assertNull(Launcher.openDialog());
    }

    @Test
    public void consentRefusedInTheSdkFormLeavesTheTermsToAnswer() throws Exception {
        System.setProperty("stub.consent.status", "2");
        MainActivity a = Launcher.start();
        until(() -> Launcher.openDialog() != null);
        // Refusing in the form does not answer the terms, so the terms dialog follows and
        // consentStatus stays 0.
        assertTrue(Launcher.click(a, "Do not consent"));
        assertTrue(a.consentLoaded && !a.consentObtained);
        until(() -> shown().startsWith(a.getString(R.string.terms_dialog_title)));
        assertEquals(0, a.consentStatus);
    }

    @Test
    public void privacyDialogWithdrawsAndGivesConsent() throws Exception {
        MainActivity a = launch(1, true, 2);
        // (351, 665) is the privacy button, at the right end of the social row.
        tap(a, 351, 665);
        assertEquals(a.getString(R.string.privacy_dialog_title), title());
        assertTrue(shown().contains(": " + a.getString(R.string.consent_accepted)) && shown().contains("Withdraw Consent") && !shown().contains("Give Consent"));
        assertTrue(Launcher.click(a, "Privacy Policy"));
        assertEquals(VIEW + a.getString(R.string.privacy_policy_url), opened(a));
        assertTrue(Launcher.click(a, "Withdraw Consent"));
        until(() -> shown().startsWith(a.getString(R.string.withdraw_title)));
        // Cancelling the withdrawal leaves consent at 1 and returns to the menu.
        assertTrue(Launcher.click(a, a.getString(R.string.withdraw_cancel)));
        assertEquals(1, a.consentStatus);
        onMenu(a);
        tap(a, 351, 665);
        assertTrue(Launcher.click(a, "Withdraw Consent"));
        until(() -> shown().startsWith(a.getString(R.string.withdraw_title)));
        // Confirming saves 2 and shows the decline toast; the dialog then offers Give Consent and
        // no longer offers Withdraw.
        assertTrue(Launcher.click(a, a.getString(R.string.withdraw_confirm)));
        assertEquals(2, prefs().getInt("consentStatus", 0));
        assertEquals(a.getString(R.string.decline_terms), ShadowToast.getTextOfLatestToast());
        tap(a, 351, 665);
        assertTrue(shown().contains(": " + a.getString(R.string.consent_not_accepted)) && shown().contains("Give Consent") && !shown().contains("Withdraw"));
        assertTrue(Launcher.click(a, "Give Consent"));
        until(() -> shown().startsWith(a.getString(R.string.terms_dialog_title)));
        // Give Consent reopens the terms, and cancelling them keeps status 2.
        assertTrue(Launcher.click(a, "Cancel"));
        assertEquals(2, a.consentStatus);
        onMenu(a);
        tap(a, 351, 665);
        assertTrue(Launcher.click(a, "OK"));
        onMenu(a);
    }

    @Test
    public void socialRowOpensFacebookInstagramRateAndShare() throws Exception {
        MainActivity a = launch(1, false, 5);
        // The social buttons sit at y 665, 55 px apart: 131 Facebook, 186 Instagram, 241 rate, 296
        // share.
        tap(a, 131, 665);
        assertEquals(VIEW + FB, opened(a));
        tap(a, 186, 665);
        assertEquals(VIEW + "http://instagram.com/samplegames", opened(a));
        tap(a, 241, 665);
        assertEquals(store("spray"), opened(a));
        // Rating from the row counts as an answer to the rating prompt even though the prompt was
        // never shown.
        assertTrue(prefs().getBoolean("promptAnswered", false));
        tap(a, 296, 665);
        assertEquals("android.intent.action.SEND https://play.google.com/store/apps/details?id=com.privanex.spray", opened(a));
    }

    @Test
    public void facebookAppFromVersionCode3002850OpensThePageInTheApp() throws Exception {
        MainActivity a = launch(1, true, 2);
        PackageInfo fb = new PackageInfo();
        fb.packageName = "com.facebook.katana";
        fb.versionCode = 3002849;
        shadowOf(a.getPackageManager()).installPackage(fb);
        // Version 3002849, one below the threshold, opens the profile link; from 3002850 the page
        // opens through facewebmodal.
        tap(a, 131, 665);
        assertEquals(VIEW + "fb://profile/100000000000000", opened(a));
        fb.versionCode = 3002850;
        shadowOf(a.getPackageManager()).installPackage(fb);
        tap(a, 131, 665);
        assertEquals(VIEW + "fb://facewebmodal/f?href=" + FB, opened(a));
    }

    @Test
    public void similarAppsOpenTheirStorePagesAndLogTheMode() throws Exception {
        System.setProperty("remoteconfig.direct_button_mode", "-3");
        MainActivity a = launch(1, true, 2);
        // The mode arrives through remote config, so the test waits until the activity holds -3.
        until(() -> a.directButtonMode == -3);
        for (int k = 0; k < 9; k++) {
            FirebaseAnalytics.logged.clear();
            // The nine icons sit at x = 29 + 53k, so k = 0 is at 29 and k = 8 at 453, all at y
            // 769.
            tap(a, 29 + 53 * k, 769);
            assertEquals(store(MainActivity.SIMILAR_APPS[k]), opened(a));
            assertEquals("[direct_button_clicked value=directButtonMode_=_-3]", FirebaseAnalytics.logged.toString());
        }
        a.directButtonMode = -4;
        FirebaseAnalytics.logged.clear();
        // 453 is icon k = 8, so store("whistle") also checks the last SIMILAR_APPS entry; with
        // mode -4 the click is not logged.
        tap(a, 453, 769);
        assertEquals(store("whistle"), opened(a));
        assertTrue(FirebaseAnalytics.logged.isEmpty());
    }

    @Test
    public void ratingPromptAppearsOnceTheDelayIsCountedDown() throws Exception {
        // With promptDelay 1 this launch shows no prompt, and the next restart does, so the delay
        // is counted down once per launch.
        MainActivity a = launch(1, false, 1);
        assertNull(Launcher.openDialog());
        MainActivity b = Launcher.restart();
        until(() -> Launcher.openDialog() != null);
        assertEquals(b.getString(R.string.rate_dialog_title), title());
        // Later closes the prompt without answering it, so promptAnswered stays false and the
        // prompt shows again at the next start.
        assertTrue(Launcher.click(b, b.getString(R.string.rate_later)));
        onMenu(b);
        assertFalse(prefs().getBoolean("promptAnswered", true));
        MainActivity c = Launcher.restart();
        until(() -> Launcher.openDialog() != null);
        // Rate now opens the store page and saves promptAnswered true, so the following launch
        // opens no dialog.
        assertTrue(Launcher.click(c, c.getString(R.string.rate_now)));
        assertEquals(store("spray"), opened(c));
        assertTrue(prefs().getBoolean("promptAnswered", false));
        MainActivity d = Launcher.restart();
        until(() -> d.currentSceneName.equals("startScene"));
        assertNull(Launcher.openDialog());
    }

    @Test
    public void inEngineRatingPromptWhenTheReviewWindowIsOn() throws Exception {
        System.setProperty("remoteconfig.show_my_review_window", "true");
        // With the review window on and delay 0, the prompt is an in-engine PopupDialog added as
        // startScene's last child, and the delay is reset to 2.
        MainActivity a = launch(1, false, 0);
        assertEquals("alertDialogScene", a.currentSceneName);
        assertTrue(a.startScene.getChildByIndex(a.startScene.getChildCount() - 1) instanceof PopupDialog);
        assertEquals(2, a.promptDelay);
        // (240, 511) closes the in-engine prompt without answering it.
        tap(a, 240, 511);
        onMenu(a);
        assertFalse(a.promptAnswered);
    }

    /** Game, back to the pause menu, then MENU. */
    static void menuVisit(MainActivity a) throws InterruptedException {
        a.showGameScene();
        Launcher.back(a);
        assertEquals(a.pauseScene, a.mEngine.getScene());
        // (240, 530) is the MENU button of the pause scene.
        tap(a, 240, 530);
    }

    @Test
    public void pauseMenuShowsThePopupFromTheFourthVisit() throws Exception {
        MainActivity a = launch(1, false, 5);
        // The first three visits show no popup; the fourth one does.
        for (int i = 0; i < 3; i++) menuVisit(a);
        onMenu(a);
        menuVisit(a);
        assertEquals("alertDialogScene", a.currentSceneName);
        tap(a, 240, 511);
        onMenu(a);
        // While askForReviewDuringTheGame is false the visit shows no popup, even though the
        // prompt was not answered.
        a.askForReviewDuringTheGame = false;
        menuVisit(a);
        onMenu(a);
        a.askForReviewDuringTheGame = true;
        menuVisit(a);
        // (240, 391) rates from the popup, which opens the store and saves promptAnswered, so the
        // last visit shows no popup.
        tap(a, 240, 391);
        assertEquals(store("spray"), opened(a));
        assertTrue(prefs().getBoolean("promptAnswered", false));
        onMenu(a);
        menuVisit(a);
        onMenu(a);
    }

    @Test
    public void backOnTheMenuFinishesWithoutTheExitAd() throws Exception {
        MainActivity a = launch(1, true, 2);
        // Without show_ad_on_exit, back on the menu finishes the activity right away.
        Launcher.back(a);
        assertTrue(a.isFinishing());
    }

    @Test
    public void backOnTheMenuShowsTheExitAdAndClosingItFinishes() throws Exception {
        System.setProperty("remoteconfig.show_ad_on_exit", "true");
        MainActivity a = launch(1, true, 2);
        // Back waits for both the remote setting and a ready ad; back then shows the ad overlay on
        // promoScene instead of finishing.
        until(() -> a.exitAdEnabled && a.promoScene.isAdReady());
        Launcher.back(a);
        assertEquals(a.promoScene, a.mEngine.getScene());
        assertTrue(a.promoScene.adOverlay.isVisible());
        assertFalse(a.isFinishing());
        // Closing the overlay at (240, 507) finishes the activity.
        tap(a, 240, 507);
        until(a::isFinishing);
        assertTrue(a.isFinishing());
    }
}

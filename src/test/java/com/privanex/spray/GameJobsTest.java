/*
 * Robolectric tests that drive MainActivity from the menu into the game through its touch,
 * back-key and dialog paths. start() writes the saved consent and colour before the launch and
 * waits for startScene. The tests then check how PLAY picks an ad (interstitial, video, or the
 * overlay on the loading scene), spraying while a finger is held, the slide-to-pause key, the
 * toggles kept across a new launch, and the pause menu. Tests that make an ad network fail set
 * stub.admob or stub.unity, and clearStandIns() removes both after every test so the next one
 * starts with both networks filling.
 */
package com.privanex.spray;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode has Robolectric draw with real graphics code rather than empty shadows,
 * which the engine scenes rely on here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameJobsTest {
    /** A returning player (consent answered, colour chosen) on the menu. */
    static MainActivity start(int consentStatus, int colorIndex) throws Exception {
        // commit() writes the values before it returns, so they are saved before Launcher.start()
        // creates the activity that reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS, 0).edit()
                .putInt("consentStatus", consentStatus).putInt("colorIndex", colorIndex).commit();
        MainActivity a = Launcher.start();
        Launcher.waitMs(1200);
        // until() polls for up to 20 s after the fixed 1200 ms wait and returns quietly on a
        // timeout, so the assertEquals below is what fails a launch that never reaches the menu.
        MenuJobsTest.until(() -> a.currentSceneName.equals("startScene"));
        assertEquals("startScene", a.currentSceneName);
        return a;
    }

    /**
     * Unlike MenuJobsTest.tap, nothing waits after the lift, so any work posted by the tap has not
     * run yet when this returns.
     */
    static void tap(MainActivity a, float x, float y) {
        Launcher.touch(a, ACTION_DOWN, x, y);
        Launcher.touch(a, ACTION_UP, x, y);
    }

    @After
    public void clearStandIns() {
        // System properties live for the whole JVM, so a failure setting left here would carry
        // over into later test classes.
        System.clearProperty("stub.admob");
        System.clearProperty("stub.unity");
    }

    @Test
    public void playShowsTheInterstitialThenPacesItByThePeriod() throws Exception {
        MainActivity a = start(1, 0);
        // (240, 390) is the PLAY position; on the first PLAY the interstitial dialog opens while
        // promoScene is already the engine's scene.
        tap(a, 240, 390);
        assertEquals("loadingInGameScene", a.currentSceneName);
        assertSame(a.promoScene, a.mEngine.getScene());
        assertEquals("Interstitial ad", shadowOf(Launcher.openDialog()).getTitle());
        assertTrue(Launcher.click(a, "Close"));
        assertEquals("gameScene", a.currentSceneName);
        // The first PLAY's loader ends before the second PLAY (one within 3.6 s would end its loading early).
        Launcher.waitMs(3600);
        // Thread.getAllStackTraces() lists live threads, and isInstance also matches subclasses of
        // DelayedSceneLoader.
        MenuJobsTest.until(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(DelayedSceneLoader.class::isInstance));
        // The first back opens the pause menu and the second leaves it for the menu, as in
        // pauseMenuContinuesOrGoesToTheMenu.
        Launcher.back(a);
        Launcher.back(a);
        assertEquals("startScene", a.currentSceneName);
        // An interstitial is loaded, yet the second PLAY opens no dialog because it falls within
        // the pacing period.
        assertTrue(a.interstitialReady);
        tap(a, 240, 390);
        assertNull(Launcher.openDialog());
        Launcher.waitMs(1400);
        // 0.39 is about 1400/3600, the share of the 3.6 s load that has passed; the 0.08 delta
        // accepts 0.31 to 0.47 for timing jitter.
        assertEquals(0.39f, a.promoScene.progressFill.getScaleX(), 0.08f);
        assertEquals("loadingInGameScene", a.currentSceneName);
        MenuJobsTest.until(() -> !a.currentSceneName.equals("loadingInGameScene"));
        assertEquals("gameScene", a.currentSceneName);
        assertSame(a.gameScene, a.mEngine.getScene());
    }

    @Test
    public void withoutTheMainInterstitialTheUnityVideoShows() throws Exception {
        // With the interstitial failing, the video is already loaded at the menu and is what PLAY
        // shows.
        System.setProperty("stub.admob", "fail");
        MainActivity a = start(1, 0);
        assertTrue(a.unityAdLoaded);
        assertTrue(a.promoScene.isAdReady());
        tap(a, 240, 390);
        assertEquals("Video ad", shadowOf(Launcher.openDialog()).getTitle());
        assertTrue(Launcher.click(a, "Close"));
        assertEquals("gameScene", a.currentSceneName);
        // 50 ms after the close, unityAdLoaded is true again, so the next video is requested once
        // one has been shown.
        Launcher.waitMs(50);
        assertTrue(a.unityAdLoaded);
    }

    @Test
    public void withNeitherNetworkTheHouseOverlayShowsOnTheLoadingScene() throws Exception {
        System.setProperty("stub.admob", "fail");
        System.setProperty("stub.unity", "fail");
        // With both networks failing, PLAY opens no dialog; the overlay on the loading scene is
        // shown instead, and a tap at (240, 500) hides it without leaving that scene.
        MainActivity a = start(1, 0);
        assertFalse(a.unityAdLoaded);
        tap(a, 240, 390);
        assertNull(Launcher.openDialog());
        assertTrue(a.promoScene.adOverlay.isVisible());
        tap(a, 240, 500);
        assertFalse(a.promoScene.adOverlay.isVisible());
        assertEquals("loadingInGameScene", a.currentSceneName);
    }

    @Test
    public void holdingSpraysTintedDropsAndLiftingStops() throws Exception {
        // Colour index 3 is chosen so that each drop's blue channel can be compared against
        // colors.get(3).
        MainActivity a = start(1, 3);
        GameScene g = a.gameScene;
        a.showGameScene();
        // A fixed seed makes the spread and flipping of the drops repeat from run to run.
        a.random.setSeed(1);
        // A vibration is started ahead of time so the check after ACTION_UP proves that lifting
        // the finger stops it.
        a.vibrator.vibrate(5000);
        long t0 = System.currentTimeMillis();
        Launcher.touch(a, ACTION_DOWN, 300, 400);
        Launcher.waitMs(300);
        // elapsed is measured around the real wait and bounds the drop count: at most one drop per
        // 20 ms plus one, e.g. 300 ms allows at most 16, and at least 2 must exist.
        long elapsed = System.currentTimeMillis() - t0;
        assertTrue(g.running && a.touchMusic.isPlaying());
        // While the finger is down the bar sits 10 px below its start.
        assertEquals(g.barStartY + 10, g.barSprite.getY(), 0.01f);
        List<SprayDropSprite> drops = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildByIndex(i) instanceof SprayDropSprite) drops.add((SprayDropSprite) g.getChildByIndex(i));
        }
        assertTrue(drops.size() >= 2 && drops.size() <= elapsed / 20 + 1);
        boolean flipped = false, upright = false;
        for (SprayDropSprite d : drops) {
            assertEquals(a.colors.get(3).getBlue(), d.getBlue(), 0);
            // Each drop starts left of the top sprite's x plus 10 and is never scaled up
            // vertically.
            assertTrue(d.getX() < g.topSprite.getX() + 10 && d.getScaleY() <= 1);
            flipped |= d.isFlippedVertical();
            upright |= !d.isFlippedVertical();
        }
        assertTrue(flipped && upright);
        Launcher.touch(a, ACTION_UP, 300, 400);
        assertFalse(g.running || a.touchMusic.isPlaying() || shadowOf(a.vibrator).isVibrating());
        // 450 ms after the lift the bar is back at its start and every drop collected earlier is
        // hidden.
        Launcher.waitMs(450);
        assertEquals(g.barStartY, g.barSprite.getY(), 0.01f);
        for (SprayDropSprite d : drops) assertFalse(d.isVisible());
    }

    @Test
    public void slideToPauseOnTheLockElseTheKeySnapsBack() throws Exception {
        MainActivity a = start(1, 0);
        GameScene g = a.gameScene;
        a.showGameScene();
        Launcher.touch(a, ACTION_DOWN, 40, 590);
        // Moving from 590 to 500 does not reach the lock: the hint and icon stay fully opaque and
        // the icon shows tile 0.
        Launcher.touch(a, ACTION_MOVE, 40, 500);
        assertEquals(1f, g.hintSprite.getAlpha() * g.animatedIcon.getAlpha(), 0);
        assertEquals(0, g.animatedIcon.getCurrentTileIndex());
        Launcher.touch(a, ACTION_UP, 40, 500);
        // Releasing short of the lock snaps the knob back to y 560.
        assertEquals(560, g.sliderKnob.getY(), 0);
        Launcher.waitMs(400);
        // The hint and icon fade out together: partly gone after 400 ms and fully gone by 900 ms.
        assertTrue(g.animatedIcon.getAlpha() > 0.2f && g.hintSprite.getAlpha() < 0.8f);
        Launcher.waitMs(500);
        assertEquals(0f, g.animatedIcon.getAlpha() + g.hintSprite.getAlpha(), 0);
        Launcher.touch(a, ACTION_DOWN, 40, 590);
        // Dragging to y 300 reaches the lock, where the knob aligns with the icon and the icon
        // shows tile 1.
        Launcher.touch(a, ACTION_MOVE, 40, 300);
        assertEquals(g.animatedIcon.getY(), g.sliderKnob.getY(), 0);
        assertEquals(1, g.animatedIcon.getCurrentTileIndex());
        // Releasing on the lock opens the pause scene and resets the knob to 560 and the icon to
        // tile 0.
        Launcher.touch(a, ACTION_UP, 40, 300);
        assertEquals("continueScene", a.currentSceneName);
        assertSame(a.pauseScene, a.mEngine.getScene());
        assertEquals(560, g.sliderKnob.getY(), 0);
        assertEquals(0, g.animatedIcon.getCurrentTileIndex());
    }

    @Test
    public void togglesApplyWrapAndComeBackAfterARestart() throws Exception {
        // Colour index 19 is saved so that one tap on the colour button must wrap back to 0.
        MainActivity a = start(1, 19);
        a.showGameScene();
        // The three taps at x 40 turn music off, move the colour from 19 to 0 and switch to the
        // dark background; a second tap at y 710 then moves the colour to 1.
        tap(a, 40, 650);
        tap(a, 40, 710);
        tap(a, 40, 770);
        assertFalse(a.musicEnabled);
        assertEquals(0.5f, a.gameScene.musicButton.getRed(), 0);
        assertEquals(0, a.colorIndex);
        assertEquals(1f, a.gameScene.topSprite.getRed() + a.gameScene.barFill.getGreen() + a.gameScene.cycleButton.getBlue(), 0);
        assertEquals(0f, a.gameScene.getBackground().getColor().getRed(), 0);
        tap(a, 40, 710);
        // A second launch with no new saved values must restore music off, colour 1 and the dark
        // background from what the taps saved.
        MainActivity b = Launcher.start();
        Launcher.waitMs(1200);
        assertFalse(b.musicEnabled);
        assertEquals(0.5f, b.gameScene.musicButton.getRed(), 0);
        assertEquals(1, b.colorIndex);
        assertEquals(1f, b.gameScene.cycleButton.getGreen(), 0);
        assertEquals(1, b.darkBackground);
        assertEquals(0f, b.gameScene.getBackground().getColor().getRed(), 0);
        assertEquals(0.2f, b.gameScene.backgroundButton.getRed(), 0);
    }

    @Test
    public void pauseMenuContinuesOrGoesToTheMenu() throws Exception {
        MainActivity a = start(1, 0);
        a.showGameScene();
        Launcher.back(a);
        assertEquals("continueScene", a.currentSceneName);
        // On the pause menu, (240, 290) continues the game and (240, 530) returns to the menu.
        tap(a, 240, 290);
        assertEquals("gameScene", a.currentSceneName);
        assertSame(a.gameScene, a.mEngine.getScene());
        Launcher.back(a);
        tap(a, 240, 530);
        assertEquals("startScene", a.currentSceneName);
        assertSame(a.startScene, a.mEngine.getScene());
    }
}

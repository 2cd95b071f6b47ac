/*
 * A single Robolectric test that launches with consent already given and waits for the menu and
 * for the SDK's init_called2 flag. It then taps the menu at (240, 530), checks that the started
 * activity is AppBrainActivity, starts that intent and checks that its WebView loads the offerwall
 * page from the local SdkServer.
 */
package com.privanex.spray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.cache.PrefStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkStartTest {
    @Test
    public void gameStartsTheSdkAndMoreGamesOpensTheOfferwall() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS, 0).edit().putInt("consentStatus", 1).commit();
        MainActivity a = Launcher.start();
        // Both conditions are needed: the menu can appear before the SDK has stored its init flag.
        MenuJobsTest.until(() -> a.currentSceneName.equals("startScene") && PrefStore.getInstance().getSdkPrefs().getInt(0, "init_called2") == 1);
        assertEquals(1, PrefStore.getInstance().getSdkPrefs().getInt(0, "init_called2"));
        assertEquals("startScene", a.currentSceneName);
        // Only ACTION_DOWN is sent, so the offerwall is opened by the press itself.
        Launcher.touch(a, android.view.MotionEvent.ACTION_DOWN, 240, 530);
        Intent wall = shadowOf(a).getNextStartedActivity();
        assertEquals("com.appbrain.AppBrainActivity", wall.getComponent().getClassName());
        Activity page = Launcher.startOwn(wall);
        MenuJobsTest.until(() -> shadowOf(Launcher.webView(page.getWindow().getDecorView())).getLastLoadedUrl() != null);
        String url = shadowOf(Launcher.webView(page.getWindow().getDecorView())).getLastLoadedUrl();
        // The URL must start with the local server's base plus /offerwall/?data=, whatever data
        // follows.
        assertTrue(url, url.startsWith(SdkServer.start() + "/offerwall/?data="));
    }
}

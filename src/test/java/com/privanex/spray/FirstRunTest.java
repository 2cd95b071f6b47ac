package com.privanex.spray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstRunTest {
    @Test
    public void termsDialogThenAcceptShowsTheMenu() throws Exception {
        MainActivity a = Launcher.start();
        Launcher.waitMs(4000);
        assertEquals("Terms of use and privacy", shadowOf(Launcher.openDialog()).getTitle());
        assertEquals("alertDialogScene", a.currentSceneName);
        assertTrue(Launcher.click(a, "I accept"));
        assertEquals("I accept", ShadowToast.getTextOfLatestToast());
        Launcher.waitMs(1500);
        assertEquals("startScene", a.currentSceneName);
        assertEquals(a.startScene, a.mEngine.getScene());
        assertEquals(1, a.getSharedPreferences(MainActivity.PREFS, 0).getInt("consentStatus", 0));
    }
}

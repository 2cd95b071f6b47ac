/*
 * Launches the game's first activity through Launcher, applies SdkExample.rules, and then checks
 * when the SDK starts its interstitial overlay. The overlay starts on a new activity of the game's
 * class, tagged in its "src" extra with the activity-started event number, but not on a plain
 * Activity. It starts again on the second of two comebacks, tagged with the comeback event number.
 * The overlay is then opened and closed through its ad bridge, after which it must be finishing.
 */
package com.appbrain.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.privanex.spray.Launcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import proto.EventType;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InterstitialTest {
  @Test
  public void serverRulesPutTheOverlayOverAppActivitiesThatStartOrComeBack() throws Exception {
    Activity first = Launcher.start();
    Launcher.waitMs(500);
    // Drops the activities started by the launch itself, so the next reads only see what the SDK
    // starts.
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    SdkExample.rules();

    ActivityController<? extends Activity> game = Robolectric.buildActivity(first.getClass()).setup();
    assertEquals(EventType.ACTIVITY_STARTED_INTERSTITIAL_EVENT.getNumber(), shadowOf(RuntimeEnvironment.getApplication())
        .getNextStartedActivity().getIntExtra("src", 0));
    Robolectric.buildActivity(Activity.class).setup();
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

    SdkExample.comeBack(game);
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    SdkExample.comeBack(game);
    assertEquals(EventType.USER_COMEBACK_INTERSTITIAL_EVENT.getNumber(), shadowOf(RuntimeEnvironment.getApplication())
        .peekNextStartedActivity().getIntExtra("src", 0));
    Activity overlay = SdkExample.openNext();
    SdkExample.adApi(overlay).close();
    Launcher.waitMs(100);
    assertTrue(overlay.isFinishing());
  }
}

/*
 * Adds the state of the chosen display to the screen flags from the superclass. It packs the
 * display code above the two low bits that hold the screen-on value.
 */
package app.cache;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import logging.SdkLog;

/**
 * Compat class for KitKat Watch that adds the display state to the screen flags.
 */
@TargetApi(20)
public class KitKatWatchCompat extends JellyBeanMr2Compat {

  @Override
  public final int getScreenFlags(Context context) {
    int displayState = 0;
    try {
      DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
      Display[] displays = displayManager.getDisplays();
      if (displays != null && displays.length > 0) {
        // Starts from the first display, takes a valid default display at once, and otherwise
        // replaces an invalid pick with the next valid display.
        Display bestDisplay = displays[0];
        for (int i = 1; i < displays.length; i++) {
          if (displays[i].isValid()) {
            if (displays[i].getDisplayId() == Display.DEFAULT_DISPLAY) {
              bestDisplay = displays[i];
              break;
            } else if (!bestDisplay.isValid()) {
              bestDisplay = displays[i];
            }
          }
        }
        displayState = bestDisplay.getState();
        // Encoded as state * 2 + 1, so that 0 still means no display was found.
        displayState = displayState * 2 + 1;
      }
    } catch (Throwable e) {
      SdkLog.error("Problem getting screenflags", e);
    }

    // For example, a display state of 2 becomes 5, and shifted left by two that is 20; adding 2
    // for a screen that is on gives 22. On any failure the display part is 0.
    return (displayState << 2) + super.getScreenFlags(context);
  }
}

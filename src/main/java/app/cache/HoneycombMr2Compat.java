/*
 * Returns the default display's size in pixels through Display.getSize.
 */
package app.cache;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * Features that require Honeycomb MR2.
 */
@TargetApi(13)
public class HoneycombMr2Compat extends HoneycombCompat {
  @Override
  public final Point getScreenSize(Context context) {
    final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    // With no WindowManager or display, the Point is returned unfilled, at 0 by 0, rather than
    // null.
    final Display display = wm == null ? null : wm.getDefaultDisplay();
    Point size = new Point();
    if (display != null) {
      display.getSize(size);
    }
    return size;
  }
}

package app.cache;

import android.content.Context;
import android.content.res.Resources;

/**
 * Utility class to use dp and scale them with the density of the screen.
 *
 * Example usage:
 * DensityUtil.initDensity(context);
 */
public final class DensityUtil {
  /**
   * Stays 1 until initDensity runs, so dp and px are equal before then.
   */
  private static float density = 1f;

  /**
   * To lazily init this util class with the density of this device, call this method when a
   * context is easily available. Can be called multiple times.
   *
   * @param context A non-null context
   */
  public static void initDensity(Context context) {
    Resources r = context.getResources();
    // A null Resources leaves the previous density in place.
    if (r != null) {
      density = r.getDisplayMetrics().density;
    }
  }

  /**
   * Scales a dp size using the density.
   */
  public static float scaleByDensity(float size) {
    return size * density;
  }

  /**
   * Transforms the dp size to px and rounds it.
   *
   * @param size A number in dp format. May be negative or positive, must not be infinite or NaN
   * @return The corresponding value in px
   */
  public static int roundToPx(float size) {
    // Rounds to the nearest pixel; for example 0.3dp at density 1.5 gives 0.45, which rounds to 0.
    int px = Math.round(scaleByDensity(size));
    // A nonzero dp size never collapses to 0px: it becomes 1 or -1 by sign, while exactly 0 stays
    // 0.
    if (px == 0) {
      if (size > 0) {
        px = 1;
      } else if (size < 0) {
        px = -1;
      }
    }
    return px;
  }
}

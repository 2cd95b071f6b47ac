/*
 * Builds a two-state button background: a StateListDrawable whose pressed entry and default entry
 * are rounded, outlined GradientDrawables sharing stroke and radius but differing in fill.
 */
package drawing;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/** Builds button backgrounds: a rounded, outlined shape with its own fill while pressed. */
public final class ShapeBuilder {
  public static Drawable create(int fill, int stroke, int pressed, int strokeWidth, int radius) {
    StateListDrawable states = new StateListDrawable();
    states.addState(new int[] {android.R.attr.state_pressed}, shape(pressed, stroke, strokeWidth, radius));
    // The empty state set matches any state, and StateListDrawable picks the first matching entry,
    // so this default must come after the pressed entry or the pressed fill would never show.
    states.addState(new int[0], shape(fill, stroke, strokeWidth, radius));
    return states;
  }

  private static GradientDrawable shape(int fill, int stroke, int strokeWidth, int radius) {
    GradientDrawable shape = new GradientDrawable();
    shape.setColor(fill);
    shape.setStroke(strokeWidth, stroke);
    shape.setCornerRadius(radius);
    return shape;
  }
}

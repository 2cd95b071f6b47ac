/*
 * Reports whether each experiment flag is on, which Experiments.init uses to decide which buckets
 * receive hash bits. The class also serves as a Firebase ComponentFactory.
 */
package app.cache;

import com.google.firebase.abt.component.AbtRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ExperimentFlags implements ComponentFactory {
  public static int[] allFlags() {
    return androidx.fragment.app.o0_2.c(8);
  }

  /**
   * Flags 1 through 7 give false and 8 gives true; any other number reaches throw null, which
   * raises a NullPointerException.
   */
  public static boolean isFlagEnabled(int flag) {
    boolean value;
    switch (flag) {
      case 1:
        value = false;
        break;
      case 2:
        value = false;
        break;
      case 3:
        value = false;
        break;
      case 4:
        value = false;
        break;
      case 5:
        value = false;
        break;
      case 6:
        value = false;
        break;
      case 7:
        value = false;
        break;
      case 8:
        value = true;
        break;
      default:
        throw null;
    }
    return value;
  }

  /**
   * Passes the container straight to AbtRegistrar.a and returns its result.
   */
  @Override
  public Object create(ComponentContainer e) {
    return AbtRegistrar.a(e);
  }
}

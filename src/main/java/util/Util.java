package util;

public final class Util {
  /** Throws IllegalStateException with the message when the condition does not hold. */
  public static void checkState(String message, boolean condition) {
    // The message comes first, before the condition.
    if (!condition) {
      throw new IllegalStateException(message);
    }
  }
}

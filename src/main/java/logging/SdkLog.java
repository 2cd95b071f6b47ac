/*
 * Static wrappers around android.util.Log that write every message under one fixed tag, with a
 * check that logs an error only when its condition is false.
 */
package logging;

import android.util.Log;

public final class SdkLog {
  /**
   * Filtering logcat by this tag shows all output of these wrappers.
   */
  private static final String TAG = "AppBrain";

  public static void d(String message, Throwable t) {
    Log.d(TAG, message, t);
  }

  public static void info(String message) {
    Log.i(TAG, message);
  }

  public static void warn(String message) {
    Log.w(TAG, message);
  }

  public static void error(String message, Throwable t) {
    Log.e(TAG, message, t);
  }

  public static void error(String message) {
    Log.e(TAG, message);
  }

  /** Logs the message as an error when the condition does not hold. */
  public static void check(String message, boolean condition) {
    if (!condition) {
      Log.e(TAG, message);
    }
  }
}

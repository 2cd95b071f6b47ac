/*
 * Keeps one process-wide application Context for static helpers; init must run before
 * getAppContext, which throws until then.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

public final class AppContextHolder {
  @SuppressLint(value={"StaticFieldLeak"}) private static volatile Context appContext;

  /**
   * Throws until init has stored a context.
   */
  public static Context getAppContext() {
    if(AppContextHolder.appContext == null) {
      throw new IllegalStateException("AppContext.get() called before init()");
    }

    return AppContextHolder.appContext;
  }

  public static Context contextFor(Activity activity) {
    // Unlike getAppContext, this never throws: with no activity it returns the stored context,
    // which is null before init.
    return activity == null ? AppContextHolder.appContext : activity;
  }

  public static void init(Context context) {
    // Stores the application context rather than the argument, so a passed Activity is never held
    // statically; a null argument throws NullPointerException.
    AppContextHolder.appContext = context.getApplicationContext();
  }
}

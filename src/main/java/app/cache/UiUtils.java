/*
 * Main-thread and activity helpers. One handler on the main looper backs post, postDelayed and
 * runOnUiThread, and BackgroundAsyncTask also posts through it.
 */
package app.cache;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

public final class UiUtils {
    public static final int defaultValue = 0;
    /**
     * Bound to the main looper, so the class can be loaded from any thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Activity findActivity(Context context) {
        // Unwraps nested ContextWrappers until an Activity is found; a base that is not a wrapper
        // ends the search with null, e.g. an Application context unwraps to its base and gives
        // null.
        while (!(context instanceof Activity)) {
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
        return (Activity) context;
    }

    public static void post(Runnable r) {
        mainHandler.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        mainHandler.postDelayed(r, delayMillis);
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void runOnUiThread(Runnable r) {
        // On the main thread the runnable runs at once, before this method returns; otherwise it
        // is queued.
        if (isMainThread()) {
            r.run();
        } else {
            post(r);
        }
    }

    public static boolean isActivityGone(Activity activity) {
        // Being destroyed, changing configuration or finishing each counts as gone, so an activity
        // being recreated is also treated as unusable.
        if (activity.isDestroyed()) {
            return true;
        }
        if (activity.isChangingConfigurations()) {
            return true;
        }
        return activity.isFinishing();
    }

    public static boolean isLargeScreen(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        // Masks out the size class; only LARGE and XLARGE qualify, so SMALL and NORMAL screens
        // give false.
        int screenSize = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE
                || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }
}

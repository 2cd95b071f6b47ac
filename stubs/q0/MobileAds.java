// Stand-in for Google Mobile Ads' MobileAds: SDK init and the request configuration's content rating.
package q0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    static String maxAdContentRating;

    public static void initialize(Context context, v0.b_2 listener) {
        // Reports completion without setting anything up, unlike the real SDK.
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }

    public static void setMaxAdContentRating(String rating) { maxAdContentRating = rating; }
}

// Stand-in for Firebase Analytics: keeps each logged event in `logged` and writes it to logcat.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    public static final List<String> logged = Collections.synchronizedList(new ArrayList<>());
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /** Records "name key=value ...". */
    public void logEvent(String name, Bundle params) {
        StringBuilder event = new StringBuilder(name);
        if (params != null) for (String key : params.keySet()) event.append(' ').append(key).append('=').append(params.get(key));
        // Unlike Firebase Analytics, which uploads events, this stub keeps them only in memory and
        // in logcat.
        logged.add(event.toString());
        Log.i("FirebaseAnalytics", event.toString());
    }
}

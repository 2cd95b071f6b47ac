// Stand-in for Firebase Remote Config: defaults, plus values "fetched" from `remoteconfig.<key>` properties and setServerValue.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class FirebaseRemoteConfig {
    private static final Map<String, String> server = new HashMap<>();
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<>(), active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** The value the next fetch returns for key. */
    public static synchronized void setServerValue(String key, String value) { server.put(key, value); }

    /** setDefaultsAsync */
    public synchronized h1.i_2 i(Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) if (e.getValue() != null) defaults.put(e.getKey(), String.valueOf(e.getValue()));
        return new Done();
    }

    /** fetchAndActivate */
    public h1.i_2 d() {
        synchronized (FirebaseRemoteConfig.class) { synchronized (this) {
            // Each call succeeds at once from system properties and setServerValue, with no
            // network, no failure and no minimum fetch interval as in Remote Config.
            active.clear();
            for (String name : System.getProperties().stringPropertyNames())
                if (name.startsWith("remoteconfig.")) active.put(name.substring(13), System.getProperty(name));
            active.putAll(server);
        } }
        return new Done();
    }

    /** getString */
    public synchronized String h(String key) {
        String v = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return v == null ? "" : v;
    }

    /** getLong */
    public long g(String key) {
        String v = h(key).trim();
        if (v.isEmpty()) return 0;
        try { return Long.parseLong(v); } catch (NumberFormatException e) { throw new IllegalArgumentException("[Value: " + v + "] cannot be converted to a long."); }
    }

    /** getBoolean */
    public boolean e(String key) {
        String v = h(key).trim();
        if (TRUE.matcher(v).matches()) return true;
        if (FALSE.matcher(v).matches()) return false;
        throw new IllegalArgumentException("[Value: " + v + "] cannot be converted to a boolean.");
    }

    private static final class Done extends h1.i_2 {
        /**
         * This stub's tasks always succeed, while real Remote Config tasks can fail.
         */
        public boolean m() { return true; }

        public void b(h1.d_2 listener) { new Handler(Looper.getMainLooper()).post(() -> listener.c(this)); }
    }
}

// Stand-in for the User Messaging Platform's component registry (obfuscated): one consent info and form loader per application.
package b1;

import android.content.Context;

public final class i0_2 {
    private static i0_2 instance;
    private static Context app;
    private final ConsentInfo info = new ConsentInfo();
    private final FormLoader loader = new FormLoader(info);

    public static synchronized i0_2 a(Context context) {
        if (instance == null || app != context.getApplicationContext()) {
            instance = new i0_2();
            app = context.getApplicationContext();
        }
        return instance;
    }

    public ConsentInfo b() { return info; }

    public FormLoader c() { return loader; }
}

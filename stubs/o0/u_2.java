// Stand-in for the house-ad banner controller (obfuscated): keeps the remote offline mode.
package o0;

import android.app.Activity;

public final class u_2 {
    int offlineMode;

    public u_2(Activity activity) { }

    public void e0(int mode) { offlineMode = mode; }
}

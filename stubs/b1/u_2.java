// Stand-in for the User Messaging Platform's ConsentForm (obfuscated): a dialog whose "Consent" button sets status 3 (obtained).
package b1;

import android.app.Activity;
import android.app.AlertDialog;

public final class u_2 {
    private final ConsentInfo info;

    u_2(ConsentInfo info) { this.info = info; }

    public void show(Activity activity, i1.d_2 onDismissed) {
        new AlertDialog.Builder(activity).setTitle("Consent").setCancelable(false)
                .setPositiveButton("Consent", (d, w) -> { info.status = 3; onDismissed.a(); })
                .setNegativeButton("Do not consent", (d, w) -> onDismissed.a()).show();
    }
}

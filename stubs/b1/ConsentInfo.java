// Stand-in for the User Messaging Platform's ConsentInformation: status from `stub.consent.status`, update fails if `stub.consent` is `fail`.
package b1;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInfo {
    int status;

    public void requestUpdate(Activity activity, i1.e_2 onSuccess, i1.h_2 onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if ("fail".equals(System.getProperty("stub.consent"))) { onFailure.a(new E.a_2(2, "Network error")); return; }
            if (status != 3) status = Integer.getInteger("stub.consent.status", 1);
            onSuccess.a();
        });
    }

    public int a() { return status; }

    public boolean b() { return status >= 2; }
}

// Stand-in for the User Messaging Platform's consent form loader: a form when one is available, else an error.
package b1;

import android.os.Handler;
import android.os.Looper;

public final class FormLoader {
    private final ConsentInfo info;

    FormLoader(ConsentInfo info) { this.info = info; }

    public void a(i1.i_2 onSuccess, i1.h_2 onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info.b()) onSuccess.b(new u_2(info));
            else onFailure.a(new E.a_2(3, "No available form can be built"));
        });
    }
}

package com.privanex.spray;

import android.app.AlertDialog;
import android.widget.TextView;

/**
 * Runs on the UI thread. It sets the activity's dialog mode and scene name, then shows the dialog.
 */
final class ShowRateDialogTask implements Runnable {
    final RateDialogThread holder;
    ShowRateDialogTask(RateDialogThread h) { holder = h; }

    public final void run() {
        MainActivity a = holder.owner.activity;
        a.dialogState = 2;
        AlertDialog.Builder b = new AlertDialog.Builder(a);
        b.setTitle(2131558439);
        b.setIcon(2131165295);
        TextView tv = new TextView(a);
        tv.setText(2131558471);
        b.setView(tv);
        b.setPositiveButton(2131558484, new RateLaterListener(a));
        b.setNegativeButton(2131558494, new RateNowListener(a));
        b.setOnDismissListener(new DialogDismissListener(a));
        // This is called before the scene name changes and before show(), so the activity is ready
        // before the dialog appears.
        a.prepareAlertDialogScene();
        a.currentSceneName = "alertDialogScene";
        b.show();
    }
}

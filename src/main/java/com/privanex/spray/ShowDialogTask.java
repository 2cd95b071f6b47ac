/*
 * On the UI thread, builds and shows a rating dialog with a text message and later and now
 * buttons, each wired to a listener on the activity. Before show it sets dialogState to 2, has the
 * activity prepare its alert scene, and records "alertDialogScene" as the current scene.
 */
package com.privanex.spray;

import android.app.AlertDialog;
import android.widget.TextView;

final class ShowDialogTask implements Runnable {
    final UiPollThread holder;
    ShowDialogTask(UiPollThread h) { holder = h; }

    public final void run() {
        MainActivity a = holder.owner.activity;
        a.dialogState = 2;
        AlertDialog.Builder b = new AlertDialog.Builder(a);
        b.setTitle(R.string.rate_dialog_title);
        b.setIcon(R.drawable.rate_icon);
        TextView tv = new TextView(a);
        tv.setText(R.string.rate_dialog_message);
        b.setView(tv);
        b.setPositiveButton(R.string.rate_later, new DialogCloseListener(a));
        b.setNegativeButton(R.string.rate_now, new DialogConfirmListener(a));
        b.setOnDismissListener(new DialogDismissListener(a));
        a.prepareAlertDialogScene();
        a.currentSceneName = "alertDialogScene";
        b.show();
    }
}

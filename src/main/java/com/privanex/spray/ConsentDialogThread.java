/*
 * A short-lived background thread that posts ConsentDialogBuilder to the activity's UI thread,
 * where Android views must be created. It then sleeps 10 ms before ending.
 */
package com.privanex.spray;

final class ConsentDialogThread extends Thread {
    final ConsentButtonSprite parent;

    ConsentDialogThread(ConsentButtonSprite consentButtonSprite) {
        this.parent = consentButtonSprite;
    }

    @Override
    public final void run() {
        try {
            this.parent.panel.activity.runOnUiThread(new ConsentDialogBuilder(this));
            Thread.sleep(10L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Thread whose target type must match its mode: a MainActivity for mode 0, and a
 * DismissDialogClickListener for any other mode, because each job casts the target to that type.
 */
package com.privanex.spray;

/**
 * Mode 0 waits for loading and then shows the start scene; any other mode posts the withdraw-consent
 * dialog.
 */
final class SceneStartThread extends Thread {

    public final int mode;
    final Object target;
    public SceneStartThread(Object targetObject, int val){
        mode = val;
        target = targetObject;
    }

    /**
     * Waits 10 ms, then checks every 500 ms, at most 10 times, so it waits about 5 seconds at
     * most. The start scene is set even if resources or scenes never finished loading.
     */
    private void showStartSceneWhenLoaded() {
        try {
            Thread.sleep(10);
            for (int i = 0; i < 10; i++) {
                Thread.sleep(500);
                if (((MainActivity) target).resourcesLoaded && ((MainActivity) target).scenesLoaded) {
                    break;
                }
            }
            // With no engine, the scene is not set and currentSceneName keeps its old value.
            if (((MainActivity) target).mEngine != null) {
                ((MainActivity) target).mEngine.setScene(((MainActivity) target).startScene);
                ((MainActivity) target).currentSceneName = "startScene";
                ((MainActivity) target).prepareStartScene();
            }
        } catch (InterruptedException e) {
            // An interrupt during any sleep lands here, so the start scene is never set.
            e.printStackTrace();
        }
    }

    /**
     * Reaches the activity through the listener's dialog and posts ErrorDialogTask, which is built
     * with this thread, to that activity's UI thread; the 10 ms sleep comes after the post.
     */
    private void postWithdrawConsentDialog() {
        try {
            MainActivity activity = ((DismissDialogClickListener) target).dialog.activity;
            activity.runOnUiThread(new ErrorDialogTask(this));
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                showStartSceneWhenLoaded();
                break;
            default:
                postWithdrawConsentDialog();
                break;
        }
    }

}

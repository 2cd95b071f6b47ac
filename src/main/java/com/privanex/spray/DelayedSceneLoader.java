/*
 * A background thread that waits 800 ms, loads the game scene and records the given timestamp as
 * sceneLoadTime. It then waits 2800 ms and shows the game scene only if the activity is still on
 * "loadingInGameScene" and the engine exists.
 */
package com.privanex.spray;

final class DelayedSceneLoader extends Thread {

    final MainActivity activity;
    final long timestamp;

    DelayedSceneLoader(MainActivity mainActivity, long j) {
        this.activity = mainActivity;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        try {
            Thread.sleep(800L);
            mainActivity.loadGameScene();
            mainActivity.sceneLoadTime = this.timestamp;
            Thread.sleep(2800L);
            if (mainActivity.currentSceneName.equals("loadingInGameScene") && mainActivity.mEngine != null) {
                mainActivity.showGameScene();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

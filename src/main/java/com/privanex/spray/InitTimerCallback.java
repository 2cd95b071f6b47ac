/*
 * A one-shot engine timer callback that runs startup: it loads resources, fills the colour
 * palette, creates the start and game scenes and game objects, then chooses the first screen. With
 * consentStatus 0 it hands off to StartupWaitThread. Otherwise it shows the start scene, and if
 * the prompt is unanswered and its delay has run out, it either attaches a PopupDialog to the
 * scene or starts a UiPollThread. promptDelay drops by one whenever the prompt is deferred and is
 * set to 2 when the in-scene dialog is shown.
 */
package com.privanex.spray;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import popup.PopupDialog;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.util.color.Color;

final class InitTimerCallback implements ITimerCallback {
    final MainActivity activity;

    InitTimerCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onTimePassed(TimerHandler timerHandler) {
        MainActivity mainActivity = this.activity;
        // Unregistering the handler first makes the timer fire only once, so the startup below
        // runs a single time.
        mainActivity.mEngine.unregisterUpdateHandler(timerHandler);
        mainActivity.loadResources();
        // The manager is stored on the activity, where SprayDropPool reads it when it creates
        // drops.
        mainActivity.vertexBufferObjectManager = mainActivity.getVertexBufferObjectManager();
        mainActivity.colors.add(new Color(1.0f, 0.0f, 0.0f));
        mainActivity.colors.add(new Color(0.0f, 1.0f, 0.0f));
        mainActivity.colors.add(new Color(0.0f, 0.0f, 1.0f));
        mainActivity.colors.add(new Color(1.0f, 0.0f, 0.54f));
        mainActivity.colors.add(new Color(1.0f, 0.0f, 1.0f));
        mainActivity.colors.add(new Color(0.63f, 0.0f, 1.0f));
        mainActivity.colors.add(new Color(0.13f, 0.57f, 1.0f));
        // Some colours are given as two-digit hex strings passed through hexToFloat, and the
        // others as float literals.
        mainActivity.colors.add(new Color(MainActivity.hexToFloat("da"), MainActivity.hexToFloat("ff"), MainActivity.hexToFloat("33")));
        mainActivity.colors.add(new Color(0.0f, 1.0f, 0.42f));
        mainActivity.colors.add(new Color(MainActivity.hexToFloat("00"), MainActivity.hexToFloat("b4"), MainActivity.hexToFloat("ff")));
        mainActivity.colors.add(new Color(1.0f, 1.0f, 0.0f));
        mainActivity.colors.add(new Color(1.0f, 0.37f, 0.0f));
        mainActivity.colors.add(new Color(1.0f, 0.0f, 0.26f));
        mainActivity.colors.add(new Color(0.0f, 1.0f, 1.0f));
        mainActivity.colors.add(new Color(MainActivity.hexToFloat("c4"), MainActivity.hexToFloat("43"), MainActivity.hexToFloat("e4")));
        mainActivity.colors.add(new Color(MainActivity.hexToFloat("ff"), MainActivity.hexToFloat("9b"), MainActivity.hexToFloat("19")));
        mainActivity.colors.add(new Color(MainActivity.hexToFloat("96"), MainActivity.hexToFloat("ff"), MainActivity.hexToFloat("00")));
        mainActivity.colors.add(new Color(MainActivity.hexToFloat("09"), MainActivity.hexToFloat("c8"), MainActivity.hexToFloat("00")));
        mainActivity.colors.add(new Color(MainActivity.hexToFloat("dd"), MainActivity.hexToFloat("dd"), MainActivity.hexToFloat("dd")));
        mainActivity.colors.add(new Color(MainActivity.hexToFloat("55"), MainActivity.hexToFloat("55"), MainActivity.hexToFloat("55")));
        Log.d("MYLOG", "COLORS SIZE" + Integer.toString(mainActivity.colors.size()));
        // colorCount caches the list size, which is 20 when the list starts empty before the
        // twenty adds above.
        mainActivity.colorCount = mainActivity.colors.size();
        mainActivity.createStartScene();
        mainActivity.createGameScene();
        mainActivity.initGameObjects();
        mainActivity.vibrator = (Vibrator) mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // With status 0, no scene is set here and StartupWaitThread takes over the rest of
        // startup.
        if (mainActivity.consentStatus == 0) {
            new StartupWaitThread(this).start();
        } else {
            mainActivity.mEngine.setScene(mainActivity.startScene);
            mainActivity.currentSceneName = "startScene";
            if (!mainActivity.promptAnswered) {
                // The prompt is tried only when promptDelay is 0 or below and canShowPrompt allows
                // it. For example, with promptDelay 2 this path first drops it to 1, then to 0,
                // and only the third pass tries. The else branch also runs when canShowPrompt
                // refuses, which can push promptDelay below 0.
                if (mainActivity.promptDelay <= 0 && mainActivity.canShowPrompt()) {
                    mainActivity.preparePrompt();
                    if (mainActivity.showMyReviewWindow) {
                        // Setting the delay to 2 defers the next in-scene prompt until two later
                        // passes have counted it down.
                        mainActivity.promptDelay = 2;
                        mainActivity.prepareAlertDialogScene();
                        mainActivity.currentSceneName = "alertDialogScene";
                        // The dialog becomes a child of the engine's current scene, which is the
                        // start scene set above, and it reports back through
                        // StartupDialogCallback.
                        PopupDialog sceneDialog = new PopupDialog(mainActivity.context, mainActivity.mainFont, mainActivity.promptAssets, mainActivity.mEngine.getScene(), mainActivity.promptConfig, new StartupDialogCallback(this));
                        mainActivity.mEngine.getScene().attachChild(sceneDialog);
                    } else {
                        new UiPollThread(this).start();
                    }
                } else {
                    mainActivity.promptDelay--;
                    mainActivity.prepareStartScene();
                }
            } else {
                mainActivity.prepareStartScene();
            }
        }
    }
}

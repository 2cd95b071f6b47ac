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
        mainActivity.mEngine.unregisterUpdateHandler(timerHandler);
        mainActivity.loadResources();
        // Must follow resource loading and come before scene creation, which uses this manager.
        mainActivity.vertexBufferObjectManager = mainActivity.getVertexBufferObjectManager();
        Color color = new Color(1.0f, 0.0f, 0.0f);
        Color color2 = new Color(0.0f, 1.0f, 0.0f);
        Color color3 = new Color(0.0f, 0.0f, 1.0f);
        Color color4 = new Color(1.0f, 0.0f, 0.54f);
        Color color5 = new Color(1.0f, 0.0f, 1.0f);
        Color color6 = new Color(0.63f, 0.0f, 1.0f);
        Color color7 = new Color(0.13f, 0.57f, 1.0f);
        // Components given as two-digit hex are converted with hexToFloat, so "ff" should give the
        // same 1.0 the literal colors use.
        Color color8 = new Color(MainActivity.hexToFloat("da"), MainActivity.hexToFloat("ff"), MainActivity.hexToFloat("33"));
        Color color9 = new Color(0.0f, 1.0f, 0.42f);
        Color color10 = new Color(MainActivity.hexToFloat("00"), MainActivity.hexToFloat("b4"), MainActivity.hexToFloat("ff"));
        Color color11 = new Color(1.0f, 1.0f, 0.0f);
        Color color12 = new Color(1.0f, 0.37f, 0.0f);
        Color color13 = new Color(1.0f, 0.0f, 0.26f);
        Color color14 = new Color(0.0f, 1.0f, 1.0f);
        Color color15 = new Color(MainActivity.hexToFloat("c4"), MainActivity.hexToFloat("43"), MainActivity.hexToFloat("e4"));
        Color color16 = new Color(MainActivity.hexToFloat("ff"), MainActivity.hexToFloat("9b"), MainActivity.hexToFloat("19"));
        Color color17 = new Color(MainActivity.hexToFloat("96"), MainActivity.hexToFloat("ff"), MainActivity.hexToFloat("00"));
        Color color18 = new Color(MainActivity.hexToFloat("09"), MainActivity.hexToFloat("c8"), MainActivity.hexToFloat("00"));
        Color color19 = new Color(MainActivity.hexToFloat("dd"), MainActivity.hexToFloat("dd"), MainActivity.hexToFloat("dd"));
        Color color20 = new Color(MainActivity.hexToFloat("55"), MainActivity.hexToFloat("55"), MainActivity.hexToFloat("55"));
        // List order sets each color's index, so reordering changes which index maps to which
        // color.
        mainActivity.colors.add(color);
        mainActivity.colors.add(color2);
        mainActivity.colors.add(color3);
        mainActivity.colors.add(color4);
        mainActivity.colors.add(color5);
        mainActivity.colors.add(color6);
        mainActivity.colors.add(color7);
        mainActivity.colors.add(color8);
        mainActivity.colors.add(color9);
        mainActivity.colors.add(color10);
        mainActivity.colors.add(color11);
        mainActivity.colors.add(color12);
        mainActivity.colors.add(color13);
        mainActivity.colors.add(color14);
        mainActivity.colors.add(color15);
        mainActivity.colors.add(color16);
        mainActivity.colors.add(color17);
        mainActivity.colors.add(color18);
        mainActivity.colors.add(color19);
        mainActivity.colors.add(color20);
        Log.d("MYLOG", "COLORS SIZE" + Integer.toString(mainActivity.colors.size()));
        // colorCount is 20 here, assuming the list was empty before this callback.
        mainActivity.colorCount = mainActivity.colors.size();
        // Scenes must be created before initGameObjects and before any setScene below.
        mainActivity.createStartScene();
        mainActivity.createGameScene();
        mainActivity.initGameObjects();
        mainActivity.vibrator = (Vibrator) mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // Status 0 means no consent choice yet; that path hands off to a wait thread instead of
        // showing the start scene.
        if (mainActivity.consentStatus == 0) {
            new StartupWaitThread(this).start();
        } else {
            mainActivity.mEngine.setScene(mainActivity.startScene);
            mainActivity.currentSceneName = "startScene";
            if (!mainActivity.promptAnswered) {
                // The prompt appears only once the delay counter reaches zero or less; otherwise
                // each startup lowers it by one.
                if (mainActivity.promptDelay <= 0 && mainActivity.canShowPrompt()) {
                    mainActivity.preparePrompt();
                    // Scene dialog mode draws the prompt inside the engine scene, and promptDelay
                    // is reset to 2 for later startups.
                    if (mainActivity.showMyReviewWindow) {
                        mainActivity.promptDelay = 2;
                        mainActivity.prepareAlertDialogScene();
                        mainActivity.currentSceneName = "alertDialogScene";
                        PopupDialog sceneDialog = new PopupDialog(mainActivity.context, mainActivity.mainFont, mainActivity.promptAssets, mainActivity.mEngine.getScene(), mainActivity.promptConfig, new StartupDialogCallback(this));
                        mainActivity.mEngine.getScene().attachChild(sceneDialog);
                    } else {
                        // Otherwise the prompt is handled by a separate thread.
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

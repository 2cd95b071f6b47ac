/*
 * Text button on the pause scene that, on a press, sets the engine to the start scene and counts
 * menu visits. From the fourth visit on, a review popup can appear on the current scene, with its
 * result going to ContinueDialogCallback. For that, review prompts must be enabled and unanswered,
 * allowed, ready and not suppressed, and no dialog may be active.
 */
package com.privanex.spray;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;

import popup.PopupDialog;

final class MenuButton extends ScaledText {
	final PauseScene scene;
	
	MenuButton(PauseScene p, float x, float y, Font f) {
		super(p.activity, x, y, "MENU", f);
		scene=p;
	}
	
	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// The base handler runs first, for every event type.
		super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		if (pSceneTouchEvent.isActionDown()) {
			scene.activity.mEngine.setScene(scene.activity.startScene);
			scene.activity.currentSceneName="startScene";
			scene.activity.prepareStartScene();
			scene.activity.menuVisitCount++;
			// Setting dialogState to 2 makes later presses fail the dialogState==0 check while it
			// stays 2.
			if(scene.activity.askForReviewDuringTheGame && scene.activity.menuVisitCount>=4 && !scene.activity.promptAnswered && scene.activity.canShowPrompt() && scene.activity.promptReady && !scene.activity.promptSuppressed && scene.activity.dialogState==0) {
				scene.activity.preparePrompt();
				scene.activity.dialogState=2;
				scene.activity.prepareAlertDialogScene();
				scene.activity.currentSceneName="alertDialogScene";
				PopupDialog diagScene=new PopupDialog(scene.activity.context, scene.activity.mainFont, scene.activity.promptAssets, scene.activity.mEngine.getScene(), scene.activity.promptConfig, new ContinueDialogCallback(this));
				scene.activity.mEngine.getScene().attachChild(diagScene);
			}
		}
		return true;
	}
}

/*
 * Handles the result of the popup shown from the pause menu. Results 0 and 1 mark the prompt
 * answered and persist it. Every result, including any other value, then returns the activity to
 * the start scene.
 */
package com.privanex.spray;

import popup.PopupCallback;

final class ContinueDialogCallback implements PopupCallback {
	
	final MenuButton menuButton;
	
	ContinueDialogCallback(MenuButton m) {
		menuButton=m;
	}
	
	@Override
	public final void onResult(int result) {
		if(result==0) {
			menuButton.scene.activity.promptAnswered=true;
			menuButton.scene.activity.saveSettings();
		} else if(result==1) {
			menuButton.scene.activity.promptAnswered=true;
			menuButton.scene.activity.saveSettings();
		}
		menuButton.scene.activity.prepareStartScene();
		menuButton.scene.activity.currentSceneName="startScene";
	}
	
}

/*
 * Handles the startup popup's result. Results 0 and 1 mark the prompt answered and save the
 * settings. Every result then returns the activity to the start scene.
 */
package com.privanex.spray;

import popup.PopupCallback;

final class StartupDialogCallback implements PopupCallback {
	
	final InitTimerCallback holder;
	
	StartupDialogCallback(InitTimerCallback i) {
		holder=i;
	}
	
	@Override
	public final void onResult(int result) {
		if(result==0) {
			holder.activity.promptAnswered=true;
			holder.activity.saveSettings();
		} else if(result==1) {
			holder.activity.promptAnswered=true;
			holder.activity.saveSettings();
		}
		holder.activity.prepareStartScene();
		holder.activity.currentSceneName="startScene";
	}
	
}

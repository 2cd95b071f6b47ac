/*
 * A pause-menu text button built on ScaledText; on touch-down it sets the current scene name to
 * gameScene and hands the engine the activity's game scene.
 */
package com.privanex.spray;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;

/**
* This class represents continue label for pause menu.
* Touching it switches back to the game scene.
*/

final class ContinueButton extends ScaledText {
	final PauseScene parentScene;
	
	ContinueButton(PauseScene parent, float x, float y, Font font) {
		super(parent.activity, x, y, "CONTINUE", font);
		parentScene = parent;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			
		if (pSceneTouchEvent.isActionDown()) {
			MainActivity parentActivity = parentScene.activity;
			parentActivity.currentSceneName = "gameScene";
			parentActivity.mEngine.setScene(parentScene.activity.gameScene);
		}
		// Returns true for every touch action, including move and up, so the event counts as
		// handled and no other touch area receives it.
		return true;
	}
	
}

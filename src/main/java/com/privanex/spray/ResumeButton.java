/*
 * Sprite button at x=10 that pauses the game on a press. It names the continue scene as current,
 * sets the engine to the pause scene, notifies the activity that the game paused and stops the
 * game scene.
 */
package com.privanex.spray;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class ResumeButton extends Sprite {
	final GameScene scene;
	
	ResumeButton(GameScene scene, float y, TextureRegion textureRegion, VertexBufferObjectManager vbo) {
		super(10f, y, 60f, 60f, textureRegion, vbo);
		this.scene = scene;
	}
	
	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			// The name is set before the engine switch and the stop, in the same order as the
			// slider's unlock path.
			scene.activity.pauseScene.activity.currentSceneName="continueScene";
			scene.activity.pauseScene.activity.mEngine.setScene(scene.activity.pauseScene.activity.pauseScene);
			scene.activity.onGamePaused();
			scene.stop();
		}
		return true;
	}
}

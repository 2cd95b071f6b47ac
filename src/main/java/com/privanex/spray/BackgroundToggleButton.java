/*
 * Sprite button, 60 by 60 at x=10, that flips the activity's dark-background flag between 0 and 1
 * on each press. It tints itself and recolors the game scene's background to match, then saves the
 * settings.
 */
package com.privanex.spray;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class BackgroundToggleButton extends Sprite {
	final GameScene scene;
	
	BackgroundToggleButton(GameScene scene, float y, TextureRegion textureRegion, VertexBufferObjectManager vbo) {
		super(10f, y, 60f, 60f, textureRegion, vbo);
		this.scene = scene;
	}
	
	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Only the down event toggles, and every event is consumed by returning true, so one tap
		// flips the setting once and not on each event.
		if (pSceneTouchEvent.isActionDown()) {
			// Any non-zero value counts as dark, so it goes back to 0 with a white background.
			if (scene.activity.darkBackground==0) {
				scene.activity.darkBackground = 1;
				setColor(0.2f, 0.2f, 0.2f);
				scene.activity.gameScene.setBackground(new Background(0f, 0f, 0f));
			} else {
				scene.activity.darkBackground = 0;
				setColor(0.8f, 0.8f, 0.8f);
				scene.activity.gameScene.setBackground(new Background(1f, 1f, 1f));
			}
			scene.activity.saveSettings();
		}
		return true;
	}
}

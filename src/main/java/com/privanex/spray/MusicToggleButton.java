/*
 * Sprite button that toggles the activity's music flag on each press. It dims itself to grey when
 * the flag is off and restores full color when it is on, then saves the settings.
 */
package com.privanex.spray;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class MusicToggleButton extends Sprite {
	final GameScene scene;
	
	MusicToggleButton(GameScene scene, float y, TextureRegion textureRegion, VertexBufferObjectManager vbo) {
		super(10f, y, 60f, 60f, textureRegion, vbo);
		this.scene = scene;
	}
	
	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			if (scene.activity.musicEnabled) {
				scene.activity.musicEnabled = false;
				// Turning the flag off also cancels any vibration; any exception, such as from a
				// null vibrator, is swallowed so the toggle still completes.
				try {
			        scene.activity.vibrator.cancel();
				} catch (Exception e) {
				}
				setColor(0.5f, 0.5f, 0.5f);
			} else {
				scene.activity.musicEnabled = true;
				setColor(1f, 1f, 1f);
			}
			scene.activity.saveSettings();
		}
		return true;
	}
}

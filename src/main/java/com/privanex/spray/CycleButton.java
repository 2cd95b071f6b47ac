/*
 * Sprite button that advances the activity's color index on each press and wraps to 0 at the color
 * count. It then refreshes the scene colors and saves the settings.
 */
package com.privanex.spray;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class CycleButton extends Sprite {
	final GameScene scene;
	
	CycleButton(GameScene scene, float y, TextureRegion textureRegion, VertexBufferObjectManager vbo) {
		super(10f, y, 60f, 60f, textureRegion, vbo);
		this.scene = scene;
	}
	
	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			scene.activity.colorIndex++;
			// Using >= also recovers an index already past the end; e.g. with count 4, index 3
			// becomes 4 and wraps to 0.
			if(scene.activity.colorIndex>=scene.activity.colorCount) {
				scene.activity.colorIndex=0;
			}
			scene.updateColors();
			scene.activity.saveSettings();
		}
		return true;
	}
}

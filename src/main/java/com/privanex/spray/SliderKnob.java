package com.privanex.spray;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A drag knob that switches to the pause scene when released over lockTarget.
 */
final class SliderKnob extends Sprite {
	final GameScene scene;
	
	SliderKnob(GameScene scene, float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		this.scene = scene;
	}
	
	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// On touch down, any running fade is stopped and the target and track are shown at full
		// alpha.
		if(pSceneTouchEvent.isActionDown()) {
			if(scene.activity.clickSound!=null) {
				scene.activity.clickSound.play();
			}
			scene.lockTarget.unregisterEntityModifier(scene.targetFade);
			scene.track.unregisterEntityModifier(scene.trackFade);
			scene.lockTarget.setAlpha(1f);
			scene.track.setAlpha(1f);
		}
		if(pSceneTouchEvent.isActionMove()) {
			scene.knobY=pSceneTouchEvent.getY()-scene.knobHeight/2f;
			// The knob cannot move above the target's y. Downward movement is not limited.
			if(scene.knobY < scene.lockTarget.getY()) {
				scene.knobY = scene.lockTarget.getY();
			}
			scene.knob.setY((scene.knobY));
			// The click plays only when the on-target state changes, not on every move.
			if(!scene.knobOnTarget && scene.knob.collidesWith(scene.lockTarget)) {
				scene.knobOnTarget=true;
				scene.lockTarget.setCurrentTileIndex(1);
				if(scene.activity.clickSound!=null) {
					scene.activity.clickSound.play();
				}
			} else if(scene.knobOnTarget && !scene.knob.collidesWith(scene.lockTarget)) {
				scene.knobOnTarget=false;
				scene.lockTarget.setCurrentTileIndex(0);
				if(scene.activity.clickSound!=null) {
					scene.activity.clickSound.play();
				}
			}
		}
		if(pSceneTouchEvent.isActionUp()) {
			// Release on target: switch to the pause scene, then reset the knob, the target tile
			// and both alphas at once.
			if(scene.knob.collidesWith(scene.lockTarget)) {
				try {
					scene.activity.pauseScene.activity.currentSceneName="continueScene";
					scene.activity.pauseScene.activity.mEngine.setScene(scene.activity.pauseScene.activity.pauseScene);
					scene.activity.onGamePaused();
					scene.stop();
					if(scene.activity.unlockSound!=null) {
						scene.activity.unlockSound.play();
					}
					scene.knob.setY((scene.knobStartY));
					scene.knobOnTarget=false;
					scene.lockTarget.setCurrentTileIndex(0);
					scene.lockTarget.unregisterEntityModifier(scene.targetFade);
					scene.track.unregisterEntityModifier(scene.trackFade);
					scene.lockTarget.setAlpha(0f);
					scene.track.setAlpha(0f);
				} catch(Exception e) {
				}
			} else {
				// Released elsewhere: the knob snaps back, and the target and track fade from
				// their current alpha to 0 over 0.8 s.
				scene.knob.setY((scene.knobStartY));
				scene.lockTarget.unregisterEntityModifier(scene.targetFade);
				scene.targetFade.reset(0.8f, scene.lockTarget.getAlpha(), 0f);
				scene.lockTarget.registerEntityModifier(scene.targetFade);
				scene.track.unregisterEntityModifier(scene.trackFade);
				scene.trackFade.reset(0.8f, scene.track.getAlpha(), 0f);
				scene.track.registerEntityModifier(scene.trackFade);
			}
		}
		return true;
	}
}

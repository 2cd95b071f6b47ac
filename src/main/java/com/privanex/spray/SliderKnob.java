/*
 * Draggable knob that pauses the game when slid onto the animated icon. A press plays a click and
 * makes the icon and hint fully visible. A move tracks the finger vertically, with the knob kept
 * at or below the icon's Y, and toggles the paused flag and icon tile with a click as overlap
 * starts or ends. A release either completes the pause and resets the slider, or snaps the knob
 * back and fades icon and hint out over 0.8 s.
 */
package com.privanex.spray;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class SliderKnob extends Sprite {
	final GameScene scene;
	
	SliderKnob(GameScene scene, float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		this.scene = scene;
	}
	
	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if(pSceneTouchEvent.isActionDown()) {
			if(scene.activity.clickSound!=null) {
				scene.activity.clickSound.play();
			}
			// Running fades are unregistered first so they cannot overwrite the full alpha set
			// just below.
			scene.animatedIcon.unregisterEntityModifier(scene.alphaInModifier);
			scene.hintSprite.unregisterEntityModifier(scene.alphaOutModifier);
			scene.animatedIcon.setAlpha(1f);
			scene.hintSprite.setAlpha(1f);
		}
		if(pSceneTouchEvent.isActionMove()) {
			// The knob is centered on the finger; e.g. a touch at y 300 with button size 60 gives
			// 270, raised to the icon's Y if 270 is smaller.
			scene.offsetY=pSceneTouchEvent.getY()-scene.buttonSize/2f;
			if(scene.offsetY < scene.animatedIcon.getY()) {
				scene.offsetY = scene.animatedIcon.getY();
			}
			scene.sliderKnob.setY((scene.offsetY));
			// The paused flag remembers the overlap state, so the click plays only when overlap
			// changes, not on every move inside the icon.
			if(!scene.paused && scene.sliderKnob.collidesWith(scene.animatedIcon)) {
				scene.paused=true;
				scene.animatedIcon.setCurrentTileIndex(1);
				if(scene.activity.clickSound!=null) {
					scene.activity.clickSound.play();
				}
			} else if(scene.paused && !scene.sliderKnob.collidesWith(scene.animatedIcon)) {
				scene.paused=false;
				scene.animatedIcon.setCurrentTileIndex(0);
				if(scene.activity.clickSound!=null) {
					scene.activity.clickSound.play();
				}
			}
		}
		if(pSceneTouchEvent.isActionUp()) {
			if(scene.sliderKnob.collidesWith(scene.animatedIcon)) {
				// Any exception in the pause and reset steps is swallowed, and the steps after the
				// failing one are skipped.
				try {
					scene.activity.pauseScene.activity.currentSceneName="continueScene";
					scene.activity.pauseScene.activity.mEngine.setScene(scene.activity.pauseScene.activity.pauseScene);
					scene.activity.onGamePaused();
					scene.stop();
					if(scene.activity.unlockSound!=null) {
						scene.activity.unlockSound.play();
					}
					// Knob position, flag, tile and alpha are reset so the slider starts fresh
					// when the game scene returns.
					scene.sliderKnob.setY((scene.controlBaseY));
					scene.paused=false;
					scene.animatedIcon.setCurrentTileIndex(0);
					scene.animatedIcon.unregisterEntityModifier(scene.alphaInModifier);
					scene.hintSprite.unregisterEntityModifier(scene.alphaOutModifier);
					scene.animatedIcon.setAlpha(0f);
					scene.hintSprite.setAlpha(0f);
				} catch(Exception e) {
				}
			} else {
				scene.sliderKnob.setY((scene.controlBaseY));
				scene.animatedIcon.unregisterEntityModifier(scene.alphaInModifier);
				// Each fade starts from the current alpha, so a release during a fade-in continues
				// down to 0 without a jump.
				scene.alphaInModifier.reset(0.8f, scene.animatedIcon.getAlpha(), 0f);
				scene.animatedIcon.registerEntityModifier(scene.alphaInModifier);
				scene.hintSprite.unregisterEntityModifier(scene.alphaOutModifier);
				scene.alphaOutModifier.reset(0.8f, scene.hintSprite.getAlpha(), 0f);
				scene.hintSprite.registerEntityModifier(scene.alphaOutModifier);
			}
		}
		return true;
	}
}

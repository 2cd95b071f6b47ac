/*
 * Scene-wide touch listener. A press marks the scene running and restarts the touch music from the
 * start if it is idle. It also animates the bar from its current Y to 10 px below its start Y. A
 * release stops the scene.
 */
package com.privanex.spray;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

final class DragTouchListener implements IOnSceneTouchListener {
	
	final GameScene scene;
	
	DragTouchListener(GameScene s) {
		scene=s;
	}
	
	@Override
	public final boolean onSceneTouchEvent(final Scene scene, final TouchEvent sceneTouchEvent) {
		if (sceneTouchEvent.isActionDown()) {
			this.scene.running=true;
			if (this.scene.activity.touchMusic!=null && !this.scene.activity.touchMusic.isPlaying()) {
				this.scene.activity.touchMusic.seekTo(0);
				this.scene.activity.touchMusic.play();
			}
			// The shared modifier is unregistered, reset and registered again, so a press during
			// an animation restarts it from the bar's current position instead of attaching it
			// twice.
			this.scene.barSprite.unregisterEntityModifier(this.scene.moveModifier);
			this.scene.moveModifier.reset(this.scene.returnDuration, this.scene.barStartX, this.scene.barStartX, this.scene.barSprite.getY(), this.scene.barStartY + 10f);
			this.scene.barSprite.registerEntityModifier(this.scene.moveModifier);
		} else if (sceneTouchEvent.isActionUp()) {
			this.scene.stop();
		}
		return true;
	}
	
}

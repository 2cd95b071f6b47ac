/*
 * Text button labelled PLAY at y 350 that starts a round on touch down. It resets the game, names
 * gameScene as the next scene, applies that scene, and then updates the banner, in that order.
 */
package com.privanex.spray;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;

final class PlayButton extends ScaledText {

    final MainScene scene;

    PlayButton(MainScene mainScene, float x, Font font){
        super(mainScene.activity, x, 350, "PLAY", font);
        scene = mainScene;
    }

    @Override
    public final boolean onAreaTouched(final TouchEvent mSceneTouchEvent, final float mTouchAreaLocalX, final float mTouchAreaLocalY) {
        super.onAreaTouched(mSceneTouchEvent, mTouchAreaLocalX, mTouchAreaLocalY);

        if (mSceneTouchEvent.isActionDown()) {
            scene.activity.resetGame();
            // The name is stored before applyNextScene is called, so gameScene is already in place
            // when that call runs.
            scene.activity.nextSceneName = "gameScene";
            scene.activity.applyNextScene();
            scene.activity.updateBanner();
        }

        return true;
    }

}

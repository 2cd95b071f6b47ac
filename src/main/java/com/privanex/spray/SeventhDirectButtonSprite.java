/*
 * Sprite button that opens direct link 6 through the activity on each touch down and logs a
 * direct_button_clicked event with the returned mode.
 */
package com.privanex.spray;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Touch handler for the seventh direct-link button; the two sibling classes after it differ only in
 * which link they open.
 */
final class SeventhDirectButtonSprite extends Sprite {

    final MainScene scene;

    SeventhDirectButtonSprite(MainScene mainScene, TextureRegion mainTextureRegion, VertexBufferObjectManager mainObjectManager) {
        super(0,0, mainTextureRegion, mainObjectManager);
        scene = mainScene;
    }

    @Override
    public final boolean onAreaTouched(final TouchEvent mSceneTouchEvent, final float mTouchAreaLocalX, final float mTouchAreaLocalY) {
        // The super result is ignored, and returning true always marks the touch as handled,
        // whatever the action.
        super.onAreaTouched(mSceneTouchEvent, mTouchAreaLocalX, mTouchAreaLocalY);

        if (mSceneTouchEvent.isActionDown()) {
            final int mode = scene.activity.openDirectLink(6);
            final String modeText = Integer.toString(mode);
            String eventValue = "directButtonMode_=_" + modeText;
            // Only modes of -3 or more are logged: mode 1 logs directButtonMode_=_1, while -4 or
            // lower sends no event.
            if (mode >= -3) {
                scene.activity.logEvent("direct_button_clicked", eventValue);
            }
        }

        return true;
    }

}

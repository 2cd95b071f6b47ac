/*
 * Sprite button that opens direct link 8 through the activity on each touch down, then logs a
 * direct_button_clicked event with the returned mode.
 */
package com.privanex.spray;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Ninth direct-link button, matching the two before it.
 */
final class NinthDirectButtonSprite extends Sprite {

    final MainScene scene;

    NinthDirectButtonSprite(MainScene mainScene, TextureRegion mainTextureRegion, VertexBufferObjectManager mainObjectManager) {
        super(0, 0, mainTextureRegion, mainObjectManager);
        scene = mainScene;
    }

    @Override
    public final boolean onAreaTouched(final TouchEvent mSceneTouchEvent, final float mTouchAreaLocalX, final float mTouchAreaLocalY) {
        // The super result is discarded and the method always returns true, so every touch that
        // reaches this sprite is reported as handled.
        super.onAreaTouched(mSceneTouchEvent, mTouchAreaLocalX, mTouchAreaLocalY);

        if (mSceneTouchEvent.isActionDown()) {
            final int mode = scene.activity.openDirectLink(8);
            final String modeText = Integer.toString(mode);
            String eventValue = "directButtonMode_=_" + modeText;
            // Only modes of -3 or more are logged: mode 0 logs directButtonMode_=_0, while -4 or
            // lower logs nothing.
            if (mode >= -3) {
                scene.activity.logEvent("direct_button_clicked", eventValue);
            }
        }

        return true;
    }

}

/*
 * A touchable sprite that, on a press, asks the activity to open direct link 0. It logs a
 * direct_button_clicked event carrying the returned mode.
 */
package com.privanex.spray;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class DirectButtonSprite extends Sprite {
    final MainScene panel;

    DirectButtonSprite(MainScene mainScene, TextureRegion textureRegion, VertexBufferObjectManager manager) {
        super(0.0f, 0.0f, textureRegion, manager);
        this.panel = mainScene;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        super.onAreaTouched(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        if (touchEvent.isActionDown()) {
            MainScene mainScene = this.panel;
            MainActivity mainActivity = mainScene.activity;
            int mode = mainActivity.openDirectLink(0);
            // Modes below -3 are not logged. For example, a return of -4 skips the event, while -3
            // is logged as "directButtonMode_=_-3".
            if (mode >= -3) {
                mainActivity.logEvent("direct_button_clicked", "directButtonMode_=_" + Integer.toString(mode));
            }
        }
        return true;
    }
}

/*
 * A touchable sprite that opens the privacy and consent dialog when pressed. The press starts a
 * ConsentDialogThread, which hands the dialog's construction to the UI thread instead of building
 * Android views from the engine's touch handling.
 */
package com.privanex.spray;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class ConsentButtonSprite extends Sprite {
    final MainScene panel;

    ConsentButtonSprite(MainScene mainScene, TextureRegion textureRegion, VertexBufferObjectManager manager) {
        super(0.0f, 0.0f, textureRegion, manager);
        panel = mainScene;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        super.onAreaTouched(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        if (touchEvent.isActionDown()) {
            // A new thread is started on each press, so pressing twice can show two dialogs.
            new ConsentDialogThread(this).start();
        }
        return true;
    }
}

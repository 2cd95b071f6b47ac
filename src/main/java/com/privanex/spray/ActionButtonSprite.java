/*
 * A touchable sprite that opens the app's own store page when a touch first goes down. It then
 * marks the prompt as answered on the activity and saves settings, so the answer is kept after the
 * app restarts.
 */
package com.privanex.spray;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class ActionButtonSprite extends Sprite {
    final MainScene panel;

    ActionButtonSprite(MainScene mainScene, TextureRegion textureRegion, VertexBufferObjectManager manager) {
        super(0.0f, 0.0f, textureRegion, manager);
        this.panel = mainScene;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        super.onAreaTouched(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        if (touchEvent.isActionDown()) {
            MainActivity mainActivity = this.panel.activity;
            MainActivity.openOwnStorePage(mainActivity);
            mainActivity.promptAnswered = true;
            mainActivity.saveSettings();
        }
        // Returning true for every touch event, not only the press, marks the event as handled, so
        // entities underneath do not receive it.
        return true;
    }
}

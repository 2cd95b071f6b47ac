/*
 * Start-panel sprite. On a touch-down in its area it opens the system share sheet with a
 * plain-text link to this package's store listing. It reaches the activity through the scene that
 * owns it.
 */
package com.privanex.spray;

import android.content.Intent;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Start-panel Share button: it shares the game's store link.
 */
final class FourthIconButton extends Sprite {
    final MainScene panel;

    FourthIconButton(MainScene mainScene, TextureRegion textureRegion, VertexBufferObjectManager manager) {
        super(0.0f, 0.0f, textureRegion, manager);
        panel = mainScene;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // The base handler still runs but its result is ignored. Returning true always marks the
        // touch as handled.
        super.onAreaTouched(touchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        // Only the down action shares, so one tap starts one share, not one per move or up event.
        if (touchEvent.isActionDown()) {
            MainActivity a = panel.activity;
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + a.getPackageName());
            // If no activity can take the share intent, the exception is swallowed and the touch
            // has no visible effect.
            try {
                a.startActivity(share);
            } catch (Exception e) {
            }
        }
        return true;
    }
}

/*
 * A 100 by 257 spray drop sprite with z-index 9 and culling enabled. It scales about the middle of
 * its right edge, at (100, 128.5), and rotates about its centre. reset() makes it visible and
 * updating again, and SprayDropPool calls it each time it hands out a pooled drop.
 */
package com.privanex.spray;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public final class SprayDropSprite extends Sprite {
    MoveModifier moveModifier;
    ScaleModifier scaleModifier;
    final MainActivity activity;
    float scaleFactor = 0.4f;

    @Override
    public final void reset() {
        setIgnoreUpdate(false);
        setVisible(true);
    }

    public SprayDropSprite(MainActivity mainActivity, VertexBufferObjectManager vertexBufferObjectManager) {
        super(0.0f, 0.0f, 100.0f, 257.0f, mainActivity.dropTextureRegion, vertexBufferObjectManager);
        this.activity = mainActivity;
        setZIndex(9);
        setCullingEnabled(true);
        setScaleCenter(getWidth(), getHeight() / 2.0f);
        setRotationCenter(getWidth() / 2.0f, getHeight() / 2.0f);
        // Both modifiers start with zero durations and values, so they do nothing until reset with
        // real parameters.
        this.scaleModifier = new ScaleModifier(0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        this.moveModifier = new ResetMoveModifier(this);
        new SpriteAlphaModifier(this);
    }
}

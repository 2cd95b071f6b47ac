/*
 * Sprite placed at the origin with an explicit width and height in place of the texture region's
 * own size, which keeps a reference to the scene that owns it.
 */
package com.privanex.spray;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class SizedSprite extends Sprite {

    final MainScene scene;

    SizedSprite(MainScene mScene, float width, float height, TextureRegion mainTextureRegion, VertexBufferObjectManager mainObjectManager) {
        super(0,0, width, height, mainTextureRegion, mainObjectManager);
        scene = mScene;
    }

}

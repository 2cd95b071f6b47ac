// Stand-in for AndEngine (GLES2): a sprite showing one tile of a tiled texture region (no frame animation).
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
    private int mCurrentTileIndex;

    public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public int getCurrentTileIndex() { return mCurrentTileIndex; }

    public void setCurrentTileIndex(int pCurrentTileIndex) {
        int tileCount = ((ITiledTextureRegion) getTextureRegion()).getTileCount();
        if (pCurrentTileIndex < 0 || pCurrentTileIndex >= tileCount) throw new IndexOutOfBoundsException("Tile " + pCurrentTileIndex + " of " + tileCount);
        mCurrentTileIndex = pCurrentTileIndex;
    }
}

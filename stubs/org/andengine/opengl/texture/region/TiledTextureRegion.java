// Stand-in for AndEngine (GLES2): a texture cut into tiles; its width and height are one tile's.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
    private final int mTileCount;

    public TiledTextureRegion(ITexture pTexture, float pTileWidth, float pTileHeight, int pTileCount) {
        super(pTexture, pTileWidth, pTileHeight);
        mTileCount = pTileCount;
    }

    @Override
    public int getTileCount() { return mTileCount; }
}

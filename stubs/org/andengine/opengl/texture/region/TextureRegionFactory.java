// Stand-in for AndEngine (GLES2): cuts regions out of whole textures.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegionFactory {
    public static TextureRegion extractFromTexture(ITexture pTexture) {
        return new TextureRegion(pTexture, pTexture.getWidth(), pTexture.getHeight());
    }

    public static TiledTextureRegion extractTiledFromTexture(ITexture pTexture, int pTileColumns, int pTileRows) {
        return new TiledTextureRegion(pTexture, pTexture.getWidth() / (float) pTileColumns, pTexture.getHeight() / (float) pTileRows, pTileColumns * pTileRows);
    }
}

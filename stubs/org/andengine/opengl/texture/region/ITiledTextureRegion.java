// Stand-in for AndEngine (GLES2): a texture region split into equal tiles.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
    int getTileCount();
}

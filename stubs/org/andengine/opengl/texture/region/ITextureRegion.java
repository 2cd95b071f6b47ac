// Stand-in for AndEngine (GLES2): a rectangle of a texture, as sprites use it.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
    ITexture getTexture();

    float getWidth();

    float getHeight();
}

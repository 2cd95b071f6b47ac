// Stand-in for AndEngine (GLES2): an image that texture regions are cut from.
package org.andengine.opengl.texture;

public interface ITexture {
    int getWidth();

    int getHeight();

    void load();
}

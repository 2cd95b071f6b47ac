// Stand-in for AndEngine (GLES2): the texture registry; with no GL there is nothing to upload.
package org.andengine.opengl.texture;

public class TextureManager {
}

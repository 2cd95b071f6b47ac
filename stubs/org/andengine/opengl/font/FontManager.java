// Stand-in for AndEngine (GLES2): the font registry; with no GL there are no glyph textures to update.
package org.andengine.opengl.font;

public class FontManager {
}

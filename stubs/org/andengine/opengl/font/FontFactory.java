// Stand-in for AndEngine (GLES2): makes fonts; the texture size only matters for a GL glyph atlas.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;

public class FontFactory {
    /**
     * Ignores both managers and the texture size, unlike AndEngine, which builds a glyph texture
     * of that size.
     */
    public static Font create(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth, int pTextureHeight, Typeface pTypeface, float pSize, int pColor) {
        return new Font(pTypeface, pSize, pColor);
    }
}

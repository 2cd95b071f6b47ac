// Stand-in for AndEngine (GLES2): a font that text is measured with.
package org.andengine.opengl.font;

public interface IFont {
    void load();

    float getLineHeight();

    float measureText(String pText);
}

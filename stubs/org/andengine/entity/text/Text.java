// Stand-in for AndEngine (GLES2): a text label sized by measuring it with its font; holds at most the given number of characters.
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Shape {
    private final IFont mFont;
    private final int mCharactersMaximum;
    private CharSequence mText;

    public Text(float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0);
        mFont = pFont;
        mCharactersMaximum = pCharactersMaximum;
        setText(pText);
    }

    public CharSequence getText() { return mText; }

    /** Width is the widest line, height the line count times the font's line height. */
    public void setText(CharSequence pText) {
        // This throws IllegalArgumentException; AndEngine throws its own OutOfCharactersException.
        if (pText.length() > mCharactersMaximum) throw new IllegalArgumentException("Characters: maximum " + mCharactersMaximum + ", required " + pText.length());
        mText = pText;
        String[] lines = pText.toString().split("\n", -1);
        float width = 0;
        for (String line : lines) width = Math.max(width, mFont.measureText(line));
        setSize(width, lines.length * mFont.getLineHeight());
    }
}

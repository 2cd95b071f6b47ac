// Stand-in for AndEngine (GLES2): a typeface at a size, measured with an android Paint; no glyph texture.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font implements IFont {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Font(Typeface pTypeface, float pSize, int pColor) {
        mPaint.setTypeface(pTypeface);
        mPaint.setTextSize(pSize);
        mPaint.setColor(pColor);
    }

    // Glyphs would be rendered into a GL texture here; with no GL there is nothing to load.
    @Override
    public void load() { }

    @Override
    public float getLineHeight() {
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    @Override
    public float measureText(String pText) { return mPaint.measureText(pText); }
}

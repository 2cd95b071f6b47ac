/*
 * Text that remembers its centre x and top y, shrinks to fit 95% of the 480 px width, and can
 * re-centre after its text changes; it claims every touch on itself.
 */
package com.privanex.spray;

import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;

public class ScaledText extends Text {
    float centerX, centerY, scaleFactor;

    public ScaledText(MainActivity a, float x, float y, String text, Font font) {
        // Glyph capacity is the length of the text_capacity string, so later text must not be
        // longer than that.
        super(x, y, font, text, a.getResources().getString(R.string.text_capacity).length(), a.vertexBufferObjectManager);
        scaleFactor = 1.0F;
        centerX = x;
        centerY = y;
        setScaleCenter(getWidth() / 2.0F, getHeight() / 2.0F);
        // Example: a 600 px wide text gets scale 456 / 600 = 0.76 about its centre; text up to 456
        // px keeps scale 1.
        if (getWidth() > 480 * 0.95F) scaleFactor = 480 * 0.95F / getWidth();
        else scaleFactor = 1.0F;
        setScale(scaleFactor);
        new HideMoveModifier(this, a.easeCubicOut);
        new TextMoveModifier(this, a.easeCubicOut);
    }

    public final void setTextCentered(String s) {
        setText(s);
        // Only x is recentred from the new width; y stays at the stored top.
        setPosition(centerX - getWidth() / 2.0F, centerY);
    }

    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) { } else if (pSceneTouchEvent.isActionUp()) { }
        return true;
    }
}

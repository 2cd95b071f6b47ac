// Stand-in for AndEngine (GLES2): an RGBA colour with components from 0 to 1.
package org.andengine.util.color;

public class Color {
    /**
     * The components are final in this stub, unlike AndEngine's Color, which has setters to change
     * them.
     */
    private final float mRed, mGreen, mBlue, mAlpha;

    public Color(float pRed, float pGreen, float pBlue) {
        this(pRed, pGreen, pBlue, 1);
    }

    public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
        mAlpha = pAlpha;
    }

    public float getRed() { return mRed; }

    public float getGreen() { return mGreen; }

    public float getBlue() { return mBlue; }

    public float getAlpha() { return mAlpha; }
}

// Stand-in for AndEngine (GLES2): a plain colour background.
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public class Background implements IBackground {
    private final Color mColor;

    public Background(float pRed, float pGreen, float pBlue) {
        mColor = new Color(pRed, pGreen, pBlue);
    }

    @Override
    public Color getColor() { return mColor; }
}

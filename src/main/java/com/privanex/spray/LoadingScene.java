/*
 * White screen with a centred LOADING... label and a progress bar 20 px below it: a coloured bar
 * sprite with a white fill drawn over it. The fill's scale centre is its right edge, and
 * scaleModifier is kept for PromoScene to animate it.
 */
package com.privanex.spray;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;

public class LoadingScene extends Scene {
  Sprite progressFill;
  ScaleModifier scaleModifier;
  Sprite progressBar;
  ScaledText loadingText;
    public LoadingScene(MainActivity a) {
        setBackground(new Background(1.0F, 1.0F, 1.0F));
        // x 240 is the intended centre; setTextCentered then moves the left edge to 240 minus half
        // the width.
        loadingText = new ScaledText(a, 480 / 2.0F, 350.0F, "LOADING...", a.mainFont);
        loadingText.setTextCentered("LOADING...");
        loadingText.setColor(MainActivity.hexToFloat("31"), MainActivity.hexToFloat("e1"), MainActivity.hexToFloat("84"));
        attachChild(loadingText);
        loadingText.setZIndex(10);
        // The bar is as wide as the label and 30 px tall.
        progressBar = new Sprite(480 / 2.0F - loadingText.getWidth() / 2.0F, loadingText.getY() + loadingText.getHeight() + 20.0F, loadingText.getWidth(), 30.0F, a.blankRegion, a.vertexBufferObjectManager);
        progressBar.setColor(MainActivity.hexToFloat("31"), MainActivity.hexToFloat("e1"), MainActivity.hexToFloat("84"));
        attachChild(progressBar);
        progressBar.setZIndex(10);
        // Inset 5 px on every side: width minus 10, height 20 inside the 30 px bar.
        progressFill = new Sprite(480 / 2.0F - loadingText.getWidth() / 2.0F + 5.0F, loadingText.getY() + loadingText.getHeight() + 20.0F + 5.0F, loadingText.getWidth() - 10.0F, 20.0F, a.blankRegion, a.vertexBufferObjectManager);
        progressFill.setColor(1.0F, 1.0F, 1.0F);
        attachChild(progressFill);
        progressFill.setZIndex(11);
        // Scaling x about the right edge shrinks the white fill toward the right, uncovering the
        // coloured bar from the left.
        progressFill.setScaleCenter(progressFill.getWidth(), 0.0F);
        scaleModifier = new ScaleModifier(0.0F, 0.0F, 0.0F);
        sortChildren();
    }
}

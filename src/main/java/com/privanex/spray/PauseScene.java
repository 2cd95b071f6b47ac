/*
 * Pause screen on a white background with two text buttons, continue and menu. Each is colored
 * from hex components, centered on its own skew point, given z index 10 and registered for touch.
 */
package com.privanex.spray;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;

public final class PauseScene extends Scene {
    final MainActivity activity;
    ScaledText continueButton, menuButton;
	public PauseScene(MainActivity m) {
		super();
		activity=m;
        setBackground(new Background(1f, 1f, 1f));
        int glCanvasWidth=m.canvasWidth;
        // The layout uses a fixed 480 by 2400 reference size, so x is 240, continue sits at y 240
        // and menu at y 480.
        float resWidth=480f;
        float resHeight=2400f;
        float x=resWidth/2f;
        float y=resHeight/10f;
        continueButton=new ContinueButton(this, x, y, m.mainFont);
        continueButton.setTextCentered("CONTINUE");
        continueButton.setColor(MainActivity.hexToFloat("31"), MainActivity.hexToFloat("e1"), MainActivity.hexToFloat("84"));
        attachChild(continueButton);
        continueButton.setSkewCenter(continueButton.getWidth()/2f, continueButton.getHeight()/2f);
        // Z index 10 orders these buttons above children with a lower index when the children are
        // sorted.
        continueButton.setZIndex(10);
        registerTouchArea(continueButton);
        y=resHeight/5f;
        menuButton=new MenuButton(this, x, y, m.mainFont);
        menuButton.setTextCentered("MENU");
        menuButton.setColor(MainActivity.hexToFloat("e8"), MainActivity.hexToFloat("a7"), MainActivity.hexToFloat("53"));
        attachChild(menuButton);
        // Menu is drawn at half scale; its skew center still comes from getWidth and getHeight,
        // the middle of the text.
        menuButton.setScale(0.5f);
        menuButton.setSkewCenter(menuButton.getWidth()/2f, menuButton.getHeight()/2f);
        menuButton.setZIndex(10);
        registerTouchArea(menuButton);
	}

}

/*
 * Builds the whole main menu in the constructor, on a fixed 480 by 800 layout, taking textures,
 * the font, the vertex buffer manager and the title height from the MainActivity passed in. Each
 * text control and icon sprite is created, colored or sized, positioned, attached as a child, and
 * the tappable ones are registered as touch areas so their own onAreaTouched handlers get input.
 * The play and more-games buttons get scale modifiers that pulse them. Z-indices are set along the
 * way but only take effect on drawing order through the single sortChildren call at the end.
 */
package com.privanex.spray;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;

/**
* This scene contains main menu (title, buttons, social and similar app icons).
*/

public final class MainScene extends Scene {
    /**
     * Source of every shared resource used below; the button subclasses receive this scene and
     * reach the activity through this field.
     */
    final MainActivity activity;
    Sprite backdrop;
    ScaledText titleLabel;
    ScaledText playButton;
    ScaledText moreGamesButton;
    ScaledText adLabel;
    ScaleModifier playPulse;
    ScaleModifier playShrink;
    ScaleModifier moreGamesPulse;
    ScaleModifier moreGamesShrink;
    /**
     * Row of five 50-pixel icons placed 55 pixels apart, each one positioned from the x of the one
     * before it.
     */
    Sprite facebookButton;
    Sprite instagramButton;
    Sprite thirdIconButton;
    Sprite fourthIconButton;
    Sprite fifthIconButton;
    ScaledText similarAppsLabel;
    /**
     * Bottom row of nine 48-pixel icons, each a different button class, placed 53 pixels apart.
     */
    Sprite similarAppIcon1;
    Sprite similarAppIcon2;
    Sprite similarAppIcon3;
    Sprite similarAppIcon4;
    Sprite similarAppIcon5;
    Sprite similarAppIcon6;
    Sprite similarAppIcon7;
    Sprite similarAppIcon8;
    Sprite similarAppIcon9;
    
    public MainScene(MainActivity a) {
        super();
        activity = a;
        // Fixed layout size; every position below is computed from these two numbers and not from
        // the device screen, so a different camera size must be changed here too.
        float cameraWidth = 480;
        float cameraHeight = 800;
        // Backdrop is sized to the full 480 by 800 layout.
        backdrop = new SizedSprite(this, cameraWidth, cameraHeight, a.backgroundRegion, a.vertexBufferObjectManager);
        setBackground(new Background(1, 1, 1)); //making scene background white
      
        // Horizontal center, 480 / 2 = 240, used as the x of each centered text control.
        float x = cameraWidth / 2;
               
        // The title's height comes from the activity's titleY, not from a value in this scene.
        titleLabel = new ScaledText(a, x, a.titleY, "SPRAY", a.mainFont); //setting text label for game's title
        titleLabel.setTextCentered("SPRAY"); //automatically centering text
        titleLabel.setColor(MainActivity.hexToFloat("4e"), MainActivity.hexToFloat("75"), MainActivity.hexToFloat("c4")); //changing color to blue
        attachChild(titleLabel);       
        // Taken after the text is set, so the half width and half height match the final label
        // size.
        titleLabel.setSkewCenter(titleLabel.getWidth() / 2, titleLabel.getHeight() / 2);
        titleLabel.setZIndex(10);
      
        playButton = new PlayButton(this, x, a.mainFont); //setting button label
        playButton.setTextCentered("PLAY"); //automatically centering text
        playButton.setColor(MainActivity.hexToFloat("31"), MainActivity.hexToFloat("e1"), MainActivity.hexToFloat("84")); //changing color to green
        attachChild(playButton);
        playButton.setSkewCenter(playButton.getWidth() / 2, playButton.getHeight() / 2); //we need it for a pulsing modifier for the button
        playButton.setZIndex(10);
        // Only entities registered as touch areas get onAreaTouched calls; the title and the
        // similar-apps label are left unregistered, so tapping them does nothing.
        registerTouchArea(playButton);
        
        moreGamesButton = new MoreGamesButton(this, x, a.mainFont); //setting button label
        moreGamesButton.setTextCentered("MORE GAMES"); //automatically centering text     
        moreGamesButton.setColor(MainActivity.hexToFloat("e8"), MainActivity.hexToFloat("a7"), MainActivity.hexToFloat("53")); //changing color to yellow
        attachChild(moreGamesButton);
        moreGamesButton.setZIndex(10);
        registerTouchArea(moreGamesButton);       
        // 0.8 is the base size the more-games pulse below animates around.
        moreGamesButton.setScale(0.8f); //making this button smaller
        moreGamesButton.setSkewCenter(moreGamesButton.getWidth() / 2, moreGamesButton.getHeight() / 2); //we need it for a pulsing modifier for the button
 
        adLabel = new ScaledText(a, moreGamesButton.getWidth(), -moreGamesButton.getHeight() / 2 + 5, "(Ad)", a.mainFont); //setting ad label for the button
        adLabel.setTextCentered("(Ad)"); //automatically centering text
        adLabel.setColor(MainActivity.hexToFloat("e8"), MainActivity.hexToFloat("a7"), MainActivity.hexToFloat("53")); //changing color to yellow
        adLabel.setZIndex(10);
        adLabel.setScale(0.25f); //making this label smaller
        adLabel.setSkewCenter(adLabel.getWidth() / 2, adLabel.getHeight() / 2);
        
        playPulse = new TitlePulseModifier(this);
        // ScaleModifier.reset takes the duration, then from and to scale for X, then for Y: here
        // 0.5 seconds from 0.9 to 1 on both axes.
        playPulse.reset(0.5f, 0.9f, 1, 0.9f, 1); //makes pulse effect
        playButton.registerEntityModifier(playPulse); //applying just made modifier to the button
        
        playShrink = new BannerPulseModifier(this);
        
        moreGamesPulse = new LogoPulseModifier(this);
        // Same pulse scaled by the button's 0.8 base size: 0.8 × 0.9 = 0.72 up to 0.8, so it
        // shrinks by the same tenth as the play button.
        moreGamesPulse.reset(0.5f, 0.72f, 0.8f, 0.72f, 0.8f); //makes pulse effect
        moreGamesButton.registerEntityModifier(moreGamesPulse); //applying just made modifier to the button
        
        moreGamesShrink = new IconPulseModifier(this);
        
        facebookButton = new FacebookButton(this, a.facebookRegion, a.vertexBufferObjectManager);
        facebookButton.setSize(50, 50);
        // x = 240 − 50 − 3 − 55 − 26 = 106 and y = 800 − 50 − 5 − 105 = 640; with 55-pixel steps
        // the five icons start at x 106, 161, 216, 271 and 326.
        facebookButton.setPosition(x - 50 - 3 - 55 - 26, cameraHeight - 50 - 5 - 105);
        facebookButton.setZIndex(3);
        attachChild(facebookButton);
        instagramButton = new InstagramButton(this, a.instagramRegion, a.vertexBufferObjectManager);
        instagramButton.setSize(50, 50);
        // Each later icon takes its x from the previous icon's getX, so moving the Facebook button
        // moves the whole row.
        instagramButton.setPosition(facebookButton.getX() + 55, cameraHeight - 50 - 5 - 105);
        instagramButton.setZIndex(3);
        attachChild(instagramButton);
        registerTouchArea(facebookButton);
        registerTouchArea(instagramButton);
        // These replace the z-index 3 set above, putting both social buttons at 10 like the other
        // controls before sortChildren runs.
        facebookButton.setZIndex(10);
        instagramButton.setZIndex(10);
        
        thirdIconButton = new ActionButtonSprite(this, a.thirdIconRegion, a.vertexBufferObjectManager);
        thirdIconButton.setSize(50, 50);
        thirdIconButton.setPosition(instagramButton.getX() + 55, cameraHeight - 50 - 5 - 105);
        attachChild(thirdIconButton);
        registerTouchArea(thirdIconButton);
        thirdIconButton.setZIndex(10);
        
        fourthIconButton = new FourthIconButton(this, a.fourthIconRegion, a.vertexBufferObjectManager);
        fourthIconButton.setSize(50, 50);
        fourthIconButton.setPosition(thirdIconButton.getX() + 55, cameraHeight - 50 - 5 - 105);
        attachChild(fourthIconButton);
        registerTouchArea(fourthIconButton);
        fourthIconButton.setZIndex(10);
        
        fifthIconButton = new ConsentButtonSprite(this, a.fifthIconRegion, a.vertexBufferObjectManager);
        fifthIconButton.setSize(50, 50);
        fifthIconButton.setPosition(fourthIconButton.getX() + 55, cameraHeight - 50 - 5 - 105);
        attachChild(fifthIconButton);
        registerTouchArea(fifthIconButton);
        fifthIconButton.setZIndex(10);
        
        facebookButton.setSkewCenter(facebookButton.getWidth() / 2, facebookButton.getHeight() / 2);   
        instagramButton.setSkewCenter(instagramButton.getWidth() / 2, instagramButton.getHeight() / 2);
        thirdIconButton.setSkewCenter(thirdIconButton.getWidth() / 2, thirdIconButton.getHeight() / 2);
        
        // Placed at y = 800 − 140 = 660.
        similarAppsLabel = new ScaledText(a, x, cameraHeight - 140, "Similar apps on Google Play (ads):", a.mainFont);
        similarAppsLabel.setTextCentered("Similar apps on Google Play (ads):");
        similarAppsLabel.setColor(MainActivity.hexToFloat("00"), MainActivity.hexToFloat("ba"), MainActivity.hexToFloat("ff"));
        attachChild(similarAppsLabel);
        similarAppsLabel.setSkewCenter(similarAppsLabel.getWidth() / 2, similarAppsLabel.getHeight() / 2);
        // The label is measured at full font size for its skew center and only then scaled to 0.3.
        similarAppsLabel.setScale(0.3f);
        similarAppsLabel.setZIndex(10);
        
        similarAppIcon1 = new DirectButtonSprite(this, a.similarAppRegion1, a.vertexBufferObjectManager);
        similarAppIcon1.setSize(48, 48);
        // y = 800 − 50 − 5 = 745; with 53-pixel steps from x = 5 the nine icons start at 5, 58,
        // 111, 164, 217, 270, 323, 376 and 429, and 429 + 48 = 477 stays under the 480 width.
        similarAppIcon1.setPosition(5, cameraHeight - 50 - 5);
        attachChild(similarAppIcon1);
        registerTouchArea(similarAppIcon1);
        similarAppIcon1.setZIndex(10);
        // Set after setSize, so the center is 48 / 2 = 24 on each axis.
        similarAppIcon1.setSkewCenter(similarAppIcon1.getWidth() / 2, similarAppIcon1.getHeight() / 2);
        
        similarAppIcon2 = new SecondDirectButtonSprite(this, a.similarAppRegion2, a.vertexBufferObjectManager);
        similarAppIcon2.setSize(48, 48);
        // Each similar-app icon is positioned from the previous icon's x, so the order of these
        // blocks matters.
        similarAppIcon2.setPosition(similarAppIcon1.getX() + 53, cameraHeight - 50 - 5);
        attachChild(similarAppIcon2);
        registerTouchArea(similarAppIcon2);
        similarAppIcon2.setZIndex(10);
        similarAppIcon2.setSkewCenter(similarAppIcon2.getWidth() / 2, similarAppIcon2.getHeight() / 2);
        
        similarAppIcon3 = new ThirdDirectButtonSprite(this, a.similarAppRegion3, a.vertexBufferObjectManager);
        similarAppIcon3.setSize(48, 48);
        similarAppIcon3.setPosition(similarAppIcon2.getX() + 53, cameraHeight - 50 - 5);
        attachChild(similarAppIcon3);
        registerTouchArea(similarAppIcon3);
        similarAppIcon3.setZIndex(10);
        similarAppIcon3.setSkewCenter(similarAppIcon3.getWidth() / 2, similarAppIcon3.getHeight() / 2);
        
        similarAppIcon4 = new FourthDirectButtonSprite(this, a.similarAppRegion4, a.vertexBufferObjectManager);
        similarAppIcon4.setSize(48, 48);
        similarAppIcon4.setPosition(similarAppIcon3.getX() + 53, cameraHeight - 50 - 5);
        attachChild(similarAppIcon4);
        registerTouchArea(similarAppIcon4);
        similarAppIcon4.setZIndex(10);
        similarAppIcon4.setSkewCenter(similarAppIcon4.getWidth() / 2, similarAppIcon4.getHeight() / 2);
        
        similarAppIcon5 = new FifthDirectButtonSprite(this, a.similarAppRegion5, a.vertexBufferObjectManager);
        similarAppIcon5.setSize(48, 48);
        similarAppIcon5.setPosition(similarAppIcon4.getX() + 53, cameraHeight - 50 - 5);
        attachChild(similarAppIcon5);
        registerTouchArea(similarAppIcon5);
        similarAppIcon5.setZIndex(10);
        similarAppIcon5.setSkewCenter(similarAppIcon5.getWidth() / 2, similarAppIcon5.getHeight() / 2);
        
        similarAppIcon6 = new SixthDirectButtonSprite(this, a.similarAppRegion6, a.vertexBufferObjectManager);
        similarAppIcon6.setSize(48, 48);
        similarAppIcon6.setPosition(similarAppIcon5.getX() + 53, cameraHeight - 50 - 5);
        attachChild(similarAppIcon6);
        registerTouchArea(similarAppIcon6);
        similarAppIcon6.setZIndex(10);
        similarAppIcon6.setSkewCenter(similarAppIcon6.getWidth() / 2, similarAppIcon6.getHeight() / 2);
        
        similarAppIcon7 = new SeventhDirectButtonSprite(this, a.similarAppRegion7, a.vertexBufferObjectManager);
        similarAppIcon7.setSize(48, 48);
        similarAppIcon7.setPosition(similarAppIcon6.getX() + 53, cameraHeight - 50 - 5);
        attachChild(similarAppIcon7);
        registerTouchArea(similarAppIcon7);
        similarAppIcon7.setZIndex(10);
        similarAppIcon7.setSkewCenter(similarAppIcon7.getWidth() / 2, similarAppIcon7.getHeight() / 2);
        
        similarAppIcon8 = new EighthDirectButtonSprite(this, a.similarAppRegion8, a.vertexBufferObjectManager);
        similarAppIcon8.setSize(48, 48);
        similarAppIcon8.setPosition(similarAppIcon7.getX() + 53, cameraHeight - 50 - 5);
        attachChild(similarAppIcon8);
        registerTouchArea(similarAppIcon8);
        similarAppIcon8.setZIndex(10);
        similarAppIcon8.setSkewCenter(similarAppIcon8.getWidth() / 2, similarAppIcon8.getHeight() / 2);
        
        similarAppIcon9 = new NinthDirectButtonSprite(this, a.similarAppRegion9, a.vertexBufferObjectManager);
        similarAppIcon9.setSize(48, 48);
        similarAppIcon9.setPosition(similarAppIcon8.getX() + 53, cameraHeight - 50 - 5);
        attachChild(similarAppIcon9);
        registerTouchArea(similarAppIcon9);
        similarAppIcon9.setZIndex(10);
        similarAppIcon9.setSkewCenter(similarAppIcon9.getWidth() / 2, similarAppIcon9.getHeight() / 2);
        
        // setZIndex alone does not reorder children; this call applies all the z-indices set
        // above, so a z-index changed later needs another sort.
        sortChildren(); //sorting sprites by z-index
    }
}

/*
 * Builds the main play screen for a 480 by 800 layout: a tall tinted sprite with a frame over it,
 * a bar with a fill child, an invisible animated icon and hint, and music, background and
 * color-cycle buttons. The constructor applies the saved music, background and color settings from
 * MainActivity, registers the touchable sprites, and installs DragTouchListener and
 * SprayTimerHandler. Drops spawn only while running is true. stop clears running, silences
 * vibration and touch music, and slides the bar back to the spot recorded at build time.
 */
package com.privanex.spray;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public final class GameScene extends Scene {
  Sprite topSprite;
  Sprite frameSprite;
  Sprite barSprite;
  Sprite barFill;
  Sprite pauseButton;
  Sprite sliderKnob;
  AnimatedSprite animatedIcon;
  Sprite hintSprite;
  AlphaModifier alphaInModifier;
  AlphaModifier alphaOutModifier;
  Sprite musicButton;
  Sprite backgroundButton;
  Sprite cycleButton;
  MoveModifier moveModifier;
  final MainActivity activity;
  boolean running = false;
  /**
   * barOffsetScale times 110 gives the bar's x offset from the top sprite, about 73.7 px.
   */
  float topWidth = 240.0F, topHeight = 686.39996F, barOffsetScale = 0.6703911F;
  /**
   * Minimum gap in ms between spray drops and the time of the last one; SprayTimerHandler reads
   * and updates both.
   */
  long intervalMs = 20L, lastTimeMs = 0L;
  /**
   * returnDuration is the seconds stop takes to slide the bar home.
   */
  float barStartX = 0.0F, barStartY = 0.0F, returnDuration = 0.05F;
  long lastSprayTimeMs = 0L, sprayDelayMs = 150L;
  float buttonSize = 60.0F;
  boolean paused = false;
  float offsetY = 0.0F;
  /**
   * Y of the lowest control, 800 - 240 = 560; the icon and hint stack above it.
   */
  float controlBaseY;
  float margin = 10.0F;

  public GameScene(MainActivity a) {
    controlBaseY = 800 - 240.0F;
      activity = a;
      setBackground(new Background(1.0F, 1.0F, 1.0F));
      // Centres the sprite, then shifts it 100 px right and 45 px down: x = 240 - 120 + 100 = 220,
      // y = 400 - 343.2 + 45 ≈ 101.8.
      topSprite = new Sprite(480 / 2.0F - topWidth / 2.0F + 100.0F, 800 / 2.0F - topHeight / 2.0F + 45.0F, topWidth, topHeight, a.topRegion, a.vertexBufferObjectManager);
      topSprite.setZIndex(10);
      attachChild(topSprite);
      // The frame copies the top sprite's position and size and draws just above it.
      frameSprite = new Sprite(topSprite.getX(), topSprite.getY(), topWidth, topHeight, a.frameRegion, a.vertexBufferObjectManager);
      frameSprite.setZIndex(11);
      attachChild(frameSprite);
      // The bar is about 73.7 px right of and 3 px below the top sprite. It is 37.4% of its width
      // (about 89.8 px) and 8.3% of its height (about 57 px).
      barSprite = new Sprite(topSprite.getX() + barOffsetScale * 110.0F, topSprite.getY() + 3.0F, topWidth * 0.374F, topHeight * 0.083F, a.barRegion, a.vertexBufferObjectManager);
      barSprite.setZIndex(10);
      attachChild(barSprite);
      // As a child of the bar at its origin, the fill moves with the bar during the return slide.
      barFill = new Sprite(0.0F, 0.0F, topWidth * 0.374F, topHeight * 0.083F, a.barFillRegion, a.vertexBufferObjectManager);
      barFill.setZIndex(11);
      barSprite.attachChild(barFill);
      // The rest position recorded here is the target stop slides the bar back to.
      barStartX = barSprite.getX();
      barStartY = barSprite.getY();
      pauseButton = new ResumeButton(this, 800 - 60.0F, a.pauseButtonRegion, a.vertexBufferObjectManager);
      // A touch that starts on an area keeps going to that area while the finger moves off it.
      setTouchAreaBindingOnActionDownEnabled(true);
      sliderKnob = new SliderKnob(this, margin, controlBaseY, buttonSize, buttonSize, a.sliderKnobRegion, a.vertexBufferObjectManager);
      sliderKnob.setZIndex(30);
      attachChild(sliderKnob);
      registerTouchArea(sliderKnob);
      // Three button heights above the base puts the icon at y 380; it starts fully transparent on
      // its first tile.
      animatedIcon = new AnimatedSprite(margin, controlBaseY - buttonSize * 3.0F, buttonSize, buttonSize, a.animatedIconRegion, a.vertexBufferObjectManager);
      animatedIcon.setZIndex(20);
      attachChild(animatedIcon);
      animatedIcon.setAlpha(0.0F);
      animatedIcon.setCurrentTileIndex(0);
      // One button wide and two tall, the hint fills y 440 to 560, right below the icon.
      hintSprite = new Sprite(margin, controlBaseY - buttonSize * 2.0F, buttonSize, buttonSize * 2.0F, a.hintRegion, a.vertexBufferObjectManager);
      attachChild(hintSprite);
      registerTouchArea(hintSprite);
      hintSprite.setZIndex(10);
      hintSprite.setAlpha(0.0F);
      alphaInModifier = new AlphaModifier(1.0F, 1.0F, 1.0F);
      alphaOutModifier = new AlphaModifier(1.0F, 1.0F, 1.0F);
      musicButton = new MusicToggleButton(this, 800 - 180.0F, a.musicButtonRegion, a.vertexBufferObjectManager);
      attachChild(musicButton);
      registerTouchArea(musicButton);
      // Music off shows the button at half brightness.
      if (a.musicEnabled) musicButton.setColor(1.0F, 1.0F, 1.0F); else musicButton.setColor(0.5F, 0.5F, 0.5F);
      backgroundButton = new BackgroundToggleButton(this, 800 - 60.0F, a.buttonRegion, a.vertexBufferObjectManager);
      backgroundButton.setColor(0.0F, 0.0F, 0.0F);
      attachChild(backgroundButton);
      registerTouchArea(backgroundButton);
      // 0 means a white scene with a light button. Any other value gives a black scene with a dark
      // button, replacing the black tint set just above.
      if (a.darkBackground == 0) {
          backgroundButton.setColor(0.8F, 0.8F, 0.8F);
          setBackground(new Background(1.0F, 1.0F, 1.0F));
      } else {
          backgroundButton.setColor(0.2F, 0.2F, 0.2F);
          setBackground(new Background(0.0F, 0.0F, 0.0F));
      }
      cycleButton = new CycleButton(this, 800 - 120.0F, a.buttonRegion, a.vertexBufferObjectManager);
      attachChild(cycleButton);
      registerTouchArea(cycleButton);
      // stop resets this one instance with real values each time instead of creating a new
      // modifier.
      moveModifier = new MoveModifier(0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
      // Reads topSprite, barFill and cycleButton, so it must run after all three exist.
      updateColors();
      // Turns the z indices set above into draw order.
      sortChildren();
      setOnSceneTouchListener(new DragTouchListener(this));
      // Runs every frame but spawns drops only while running is true.
      registerUpdateHandler(new SprayTimerHandler(this));
  }

    /**
     * Colours are read at call time, so a change to colorIndex shows only after this runs again.
     */
    public final void updateColors() {
        topSprite.setColor(activity.colors.get(activity.colorIndex));
        barFill.setColor(activity.colors.get(activity.colorIndex));
        cycleButton.setColor(activity.colors.get(activity.colorIndex));
    }

    /**
     * Setting running to false first stops further drops. The bar then slides from its current y
     * back to its rest spot over 0.05 s.
     */
    public final void stop() {
        MainActivity a = activity;
        running = false;
        // Any exception from cancelling vibration is swallowed so the rest of stop still runs.
        try { a.vibrator.cancel(); } catch (Exception ex) { }
        if (a.touchMusic != null && a.touchMusic.isPlaying()) a.touchMusic.pause();
        // Unregistering before reset keeps the modifier from being registered twice and restarts
        // the slide from where the bar is now.
        barSprite.unregisterEntityModifier(moveModifier);
        moveModifier.reset(returnDuration, barStartX, barStartX, barSprite.getY(), barStartY);
        barSprite.registerEntityModifier(moveModifier);
    }
}

package com.appbrain.core;

import adid.AdIdentifier;
import api.AdEventListener;
import api.AdOptions;
import app.cache.RandomUtil;
import proto.EventType;

/** A banner of the app: its options, placement, extras and listener, and the design picked for it. */
public final class AdRequest {
  /**
   * Each index is picked once per request, below its array's length, so this banner's look stays
   * fixed.
   */
  private final int styleIndex = RandomUtil.randomInt(ThemeViews.themeStyles.length);
  private final int colorIndex = RandomUtil.randomInt(ThemeViews.themeColors.length);
  private final int titleIndex = RandomUtil.randomInt(AdLayoutFactory.titleStringIds.length);
  private final int buttonIndex = RandomUtil.randomInt(AdLayoutFactory.buttonStringIds.length);
  /**
   * Not final: setDesign replaces the random pick with the app's choice.
   */
  private int design = RandomUtil.randomInt(4);
  private final AdOptions options;
  private final EventType placement;
  private final String extras;
  private final String location;
  private final int listenerId;

  /** location names the app's screen the banner is on; the listener may be null. */
  public AdRequest(AdOptions options, EventType placement, String extras, String location,
      AdEventListener listener) {
    this.options = options;
    this.placement = placement;
    this.extras = extras;
    this.location = location;
    // The listener is registered at once; the dispatches below find it by this id.
    this.listenerId = EventListenerRegistry.register(listener);
  }

  int getStyleIndex() {
    return styleIndex;
  }

  int getColorIndex() {
    return colorIndex;
  }

  int getTitleIndex() {
    return titleIndex;
  }

  int getButtonIndex() {
    return buttonIndex;
  }

  /** The preferred single-app design, 0 to 3. */
  int getDesign() {
    return design;
  }

  /** The app's pick of the single-app design, in place of the random one. */
  void setDesign(int design) {
    this.design = design;
  }

  int getSubIndex() {
    // The same value as getColorIndex.
    return colorIndex;
  }

  AdOptions getOptions() {
    return options;
  }

  EventType getPlacement() {
    return placement;
  }

  String getAdContext() {
    // The placement's name in lowercase, or null when there is no placement.
    return AdLayouts.describePlacement(placement);
  }

  AdIdentifier getSettings() {
    // Null when the banner has no options.
    return options == null ? null : options.getAdId();
  }

  String getExtras() {
    return extras;
  }

  String getLocation() {
    return location;
  }

  AdConfig getConfig() {
    return InstanceHolder.instance;
  }

  void notifyClick() {
    // 3 and 4 are the action values that EventListenerRegistry.dispatch receives.
    EventListenerRegistry.dispatch(listenerId, 3);
  }

  void close() {
    EventListenerRegistry.dispatch(listenerId, 4);
  }
}

package com.appbrain.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import api.OfferwallRequest;
import proto.EventType;
import proto.InterstitialEvent;

/** The interstitial triggers in force, and showing the interstitial when one applies. */
final class TriggerHolder {
  static final TriggerHolder trigger = new TriggerHolder();
  /**
   * Checked in list order; the first match wins.
   */
  final List<InterstitialEvent> triggers = new ArrayList<>();

  /**
   * Shows the offerwall as an interstitial over the activity when a trigger passes the filter: a
   * fullscreen trigger's as started with the activity, another's as the user's comeback.
   */
  void tryShow(Activity activity, int triggerType, EventFilter filter) {
    for (InterstitialEvent event : triggers) {
      // Only the first matching trigger shows. Later matches are skipped, so put more specific
      // triggers first.
      if (filter.matches(event)) {
        AdLayouts.show(activity, new AdPresentation(new OfferwallOptions(new OfferwallRequest()),
            event.getRequestInfo().isFullscreen() ? EventType.ACTIVITY_STARTED_INTERSTITIAL_EVENT
                : EventType.USER_COMEBACK_INTERSTITIAL_EVENT));
        return;
      }
    }
  }
}

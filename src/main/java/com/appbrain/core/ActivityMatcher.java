/*
 * Filters interstitial events to those whose fullscreen flag equals the one given and whose
 * requested activity name matches this activity's class name.
 */
package com.appbrain.core;

import android.app.Activity;

import proto.InterstitialEvent;

final class ActivityMatcher implements EventFilter {
    private final String activityName;
    private final boolean fullscreen;

    ActivityMatcher(Activity activity, boolean fullscreen) {
        this.activityName = activity.getClass().getName();
        this.fullscreen = fullscreen;
    }

    public final boolean matches(InterstitialEvent interstitialEvent) {
        // String.matches treats the event's activity name as a regular expression that must match
        // the whole class name.
        return this.fullscreen == interstitialEvent.getRequestInfo().isFullscreen() && this.activityName.matches(interstitialEvent.getRequestInfo().getActivityName());
    }
}

/*
 * Serializable set of ad options, with two booleans unpacked from a flags bit field in the
 * constructor.
 */
package com.appbrain.core;

import java.io.Serializable;

public final class AdOptions implements Serializable {
    final boolean hasBanner;
    final boolean hasInterstitial;
    final String adUnit;
    final String placementName;
    final String source;
    final boolean trackingEnabled;

    public AdOptions(boolean trackingEnabled, String placementName, String source, String adUnit, int flags) {
        this.trackingEnabled = trackingEnabled;
        this.placementName = placementName;
        this.source = source;
        this.adUnit = adUnit;
        // Bit 0 selects the banner and bit 1 the interstitial: flags 3 sets both, 2 sets only
        // hasInterstitial, and 0 sets neither.
        this.hasBanner = (flags & 1) == 1;
        this.hasInterstitial = (flags & 2) == 2;
    }
}

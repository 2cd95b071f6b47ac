/*
 * Loading screen that also carries an ad overlay above the progress bar (z 20), with
 * HouseAdListener receiving its events. isAdReady asks the overlay, and playProgress animates the
 * fill.
 */
package com.privanex.spray;

public final class PromoScene extends LoadingScene {
  final MainActivity activity;
  o0.P_2 adOverlay;
    public PromoScene(MainActivity a) {
        super(a);
        activity = a;
        adOverlay = new o0.P_2(a.context, a.mainFont, a.blankRegion, this, new HouseAdListener(this));
        adOverlay.setZIndex(20);
        attachChild(adOverlay);
        sortChildren();
    }

    public final boolean isAdReady() {
        return adOverlay.l();
    }

    public final void playProgress() {
        progressFill.unregisterEntityModifier(scaleModifier);
        // Over 2.8 s the fill's x scale goes from 0.778 to 0 with y held at 1, so the bar reveals
        // from about 22% to full. Unregistering first makes a replay restart instead of stacking.
        scaleModifier.reset(2.8F, 0.7777778F, 0.0F, 1.0F, 1.0F);
        progressFill.registerEntityModifier(scaleModifier);
    }
}

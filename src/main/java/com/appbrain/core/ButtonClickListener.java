/*
 * Click handler for an overlay button that opens the ad target, records the click, notifies
 * listeners and then closes the overlay.
 */
package com.appbrain.core;

import android.app.Activity;
import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
    final OverlayCallback callback;
    final ClickRequest request;
    final String label;

    ButtonClickListener(OverlayCallback callback, ClickRequest request, String label) {
        this.callback = callback;
        this.request = request;
        this.label = label;
    }

    public final void onClick(View view) {
        BaseOverlay overlay = this.callback;
        Activity activity = overlay.getActivity();
        // Launch options carry this button's label together with the request's tracking flag,
        // placement name, ad unit and flags.
        AdLauncher.launch(activity, this.request.launchTarget, new AdOptions(this.request.trackingEnabled, this.request.placementName, this.label, this.request.adUnit, this.request.flags));
        if (this.request.trackingEnabled) {
            TrackerHolder.tracker.track(this.request.placementName, this.label, this.request.adUnit);
        }
        // Listeners registered for this overlay id receive event code 4 before close runs.
        EventListenerRegistry.dispatch(overlay.getOverlayId(), 4);
        overlay.close();
    }
}

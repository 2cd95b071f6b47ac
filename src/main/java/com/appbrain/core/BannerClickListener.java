/*
 * Click handler that opens an offerwall from a banner. It builds an OfferwallRequest from the
 * banner's source and the host settings' ad context. It wraps that request in an AdPresentation
 * tagged EventType.BANNER and shows it in the activity found from the host context. It then
 * reports the click to the host settings.
 */
package com.appbrain.core;

import android.view.View;

import app.cache.UiUtils;

import api.AdSource;
import api.OfferwallRequest;

import proto.EventType;

final class BannerClickListener implements View.OnClickListener {
    final AdLayoutFactory host;
    final AdSource source;
    final int variant;

    BannerClickListener(AdLayoutFactory adLayoutFactory, AdSource source, int variant) {
        this.host = adLayoutFactory;
        this.source = source;
        this.variant = variant;
    }

    @Override
    public final void onClick(View view) {
        OfferwallRequest request = new OfferwallRequest();
        request.setSource(this.source);
        request.setAdContext(this.host.settings.getAdContext());
        AdPresentation adPresentation = new AdPresentation(new OfferwallOptions(request), EventType.BANNER);
        adPresentation.variant = this.variant;
        // The offerwall is marked as opened by the user, with the banner's layout variant noted.
        adPresentation.userInitiated = true;
        // The offerwall is shown before notifyClick, so the click is counted after the
        // presentation has been handed to AdLayouts.
        AdLayouts.show(UiUtils.findActivity(this.host.context), adPresentation);
        this.host.settings.notifyClick();
    }
}

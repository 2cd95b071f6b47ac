package com.appbrain.core;

import android.view.View;

import app.cache.UiUtils;

import api.AdSource;
import api.OfferwallRequest;

import proto.EventType;

/**
 * Opens an offerwall for the tapped banner offer and records the click.
 */
final class BannerClickListener implements View.OnClickListener {
    final AdLayoutFactory host;
    final AdSource offer;
    final int position;

    BannerClickListener(AdLayoutFactory adLayoutFactory, AdSource offer, int position) {
        this.host = adLayoutFactory;
        this.offer = offer;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        OfferwallRequest request = new OfferwallRequest();
        request.setSource(this.offer);
        request.setAdContext(this.host.settings.getAdContext());
        AdPresentation adPresentation = new AdPresentation(new OfferwallOptions(request), EventType.BANNER);
        adPresentation.position = this.position;
        // The offerwall is marked as opened by the user, with the banner slot position noted.
        adPresentation.userInitiated = true;
        AdLayouts.show(UiUtils.findActivity(this.host.context), adPresentation);
        this.host.settings.notifyClick();
    }
}

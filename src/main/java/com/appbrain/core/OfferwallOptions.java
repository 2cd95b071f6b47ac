package com.appbrain.core;

import java.io.Serializable;

import adid.AdIdentifier;
import api.OfferwallRequest;
import options.ShowRequestBuilder;

/** What the offerwall page is opened with; it travels in the activity's extras. */
final class OfferwallOptions implements Serializable {
  /**
   * The class is Serializable, so AdIdentifier must be serializable as well, or putting the
   * options in the extras fails.
   */
  private final AdIdentifier adId;
  private final String extras;

  OfferwallOptions(OfferwallRequest request) {
    // A request without a source gives a null id.
    adId = request.getSource() == null ? null : request.getSource().getAdId();
    extras = request.getAdContext();
  }

  OfferwallOptions(ShowRequestBuilder builder) {
    adId = builder.getSettings();
    extras = builder.getExtras();
  }

  AdIdentifier getAdOptions() {
    return adId;
  }

  /** Extra parameters the app gave for the page, or null. */
  String getExtras() {
    return extras;
  }
}

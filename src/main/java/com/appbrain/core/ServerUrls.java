/*
 * Builds all endpoint configurations once in a static initializer. The ad-API, offerwall and
 * no-play endpoints copy a base config through toBuilder and add a path and an override key, so
 * they share its hosts, secondary key and version.
 */
package com.appbrain.core;

import app.cache.UrlConfig;

/**
 * Holder for the different server endpoints.
 */
public final class ServerUrls {
  static final UrlConfig apiEndpoint;
  static final UrlConfig adEndpoint;
  static final UrlConfig adApiEndpoint;
  static final UrlConfig mediationEndpoint;
  public static final UrlConfig offerwallEndpoint;
  static final UrlConfig noPlayEndpoint;

  static {
    // Each endpoint lists its base hosts as one comma-separated string.
    apiEndpoint =
        UrlConfig.builder("https://sdk.vendor.example,https://sdk-b.vendor-cdn.example")
            .setSecondaryKey("pserver")
            .setFallbackUrls("/api/pb?action=")
            .setOverrideKey("ppath")
            .setVersion(8086)
            .markTested()
            .build();

    adEndpoint =
        UrlConfig.builder("https://promo-a.vendor-cdn.example,https://promo-b.vendor-cdn.example")
            .setSecondaryKey("adserver")
            .markTested()
            .setVersion(8092)
            .build();

    // Keeps the ad endpoint's hosts and version and adds the same API path and override key as the
    // main endpoint.
    adApiEndpoint =
        adEndpoint.toBuilder().setFallbackUrls("/api/pb?action=").setOverrideKey("ppath").build();
    // This base is never exposed itself; it is only copied into the offerwall and no-play
    // endpoints.
    UrlConfig ow =
        UrlConfig.builder("https://promo-a.vendor-cdn.example")
            .setSecondaryKey("owserver")
            .markTested()
            .setVersion(8092)
            .build();
    offerwallEndpoint = ow.toBuilder().setFallbackUrls("/offerwall/").setOverrideKey("offer_url").build();
    noPlayEndpoint = ow.toBuilder()
            .setFallbackUrls("/no-google-play")
            .setOverrideKey("noplaypath")
            .build();

    // Built on its own, with a single host and no derived variants.
    mediationEndpoint =
        UrlConfig.builder("https://mediation1.vendor-cdn.example")
            .setSecondaryKey("medserver")
            .setFallbackUrls("/api/mediation?action=")
            .markTested()
            .setVersion(8113)
            .build();
  }
}

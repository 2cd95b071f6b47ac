package com.appbrain.core;

import proto.BannerResponse;

/** One app of a banner answer. */
final class AdItem {
  /** Template of the banner image URL; designs that draw the app themselves get none. */
  final String content;
  /** Click URL prefix. */
  final String baseUrl;
  final String imageUrl;
  final String title;
  /** The app's short text, shown under its title. */
  final String description;

  /**
   * All fields are copied here, so the item does not keep the proto.
   */
  AdItem(BannerResponse.Ad ad) {
    content = ad.getContent();
    baseUrl = ad.getBaseUrl();
    imageUrl = ad.getImageUrl();
    title = ad.getTitle();
    description = ad.getId();
  }
}

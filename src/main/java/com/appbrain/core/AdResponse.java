package com.appbrain.core;

import java.util.ArrayList;
import java.util.List;

import app.cache.RandomUtil;
import proto.BannerResponse;

/** A banner answer: either HTML, or apps of which one, picked at random, is shown. */
final class AdResponse {
  private final String html;
  private final String baseUrl;
  private final List<AdItem> items = new ArrayList<>();
  private final int shownIndex;

  AdResponse(BannerResponse response) {
    // Null when the answer has no html field, which makes isHtml false.
    html = response.hasHtml() ? response.getHtml() : null;
    baseUrl = response.getBaseUrl();
    for (int i = 0; i < response.getAdsCount(); i++) {
      items.add(new AdItem(response.getAds(i)));
    }
    // Picked once, so every read gives the same app for this answer.
    shownIndex = items.isEmpty() ? -1 : RandomUtil.randomInt(items.size());
  }

  boolean isHtml() {
    return html != null;
  }

  String getHtml() {
    return html;
  }

  String getBaseUrl() {
    return baseUrl;
  }

  /** The index of the app to show, or -1 when there is none. */
  int getShownIndex() {
    return shownIndex;
  }

  AdItem getItem(int index) {
    // Throws for -1, so check getShownIndex first.
    return items.get(index);
  }
}

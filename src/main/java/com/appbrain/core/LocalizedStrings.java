package com.appbrain.core;

/** Texts of the SDK's banners and pages by id. Only English texts exist, so every language gets them. */
final class LocalizedStrings {
  /**
   * language is ignored; every language gets the same text.
   */
  static String get(int id, String language) {
    switch (id) {
      case 0: return "More free apps";
      case 1: return "Top free games";
      case 2: return "Apps you may like";
      case 3: return "Free games for you";
      case 4: return "More";
      case 17: return "Get it";
      case 23: return "Install";
      case 24: return "Play now";
      case 25: return "Loading offers\u2026";
      // Unknown ids return null, so callers must handle a missing text.
      default: return null;
    }
  }
}

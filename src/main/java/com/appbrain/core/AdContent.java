package com.appbrain.core;

import android.view.View;

/** The app an ad shows: icon URL, title, a line of description, and what a tap on it does. */
final class AdContent {
  final String imageUrl;
  final String title;
  final String description;
  final View.OnClickListener clickListener;

  AdContent(String imageUrl, String title, String description, View.OnClickListener clickListener) {
    this.imageUrl = imageUrl;
    this.title = title;
    this.description = description;
    // AdRenderer.row puts this listener on the whole row.
    this.clickListener = clickListener;
  }
}

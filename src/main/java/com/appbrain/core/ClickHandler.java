package com.appbrain.core;

import android.view.View;

/** A rendered ad: its view and the URL a click on it goes to. */
public class ClickHandler {
  final String clickUrl;
  final View view;

  /**
   * view is the rendered ad; clickUrl is only stored here, not opened.
   */
  ClickHandler(String clickUrl, View view) {
    this.clickUrl = clickUrl;
    this.view = view;
  }
}

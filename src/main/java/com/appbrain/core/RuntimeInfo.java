/*
 * Reads the network operator's name and the current screen configuration from the application
 * context into an immutable snapshot. Its getters expose the carrier, the screen layout bits and
 * the font scale.
 */
package com.appbrain.core;

import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

import app.cache.AppContextHolder;

/** Device state read anew for each request: the network operator and the screen configuration. */
final class RuntimeInfo {
  private final String carrier;
  private final Configuration configuration;

  private RuntimeInfo(String carrier, Configuration configuration) {
    this.carrier = carrier;
    this.configuration = configuration;
  }

  static RuntimeInfo create() {
    Context context = AppContextHolder.getAppContext();
    TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    // With no telephony service, or no operator name, the carrier becomes the empty string, so
    // getCarrierInfo never returns null.
    String carrier = telephony == null ? null : telephony.getNetworkOperatorName();
    return new RuntimeInfo(carrier == null ? "" : carrier, context.getResources().getConfiguration());
  }

  String getCarrierInfo() {
    return carrier;
  }

  int getScreenLayout() {
    return configuration.screenLayout;
  }

  float getFontScale() {
    return configuration.fontScale;
  }
}

package com.appbrain.core;

import android.content.Context;

import java.io.IOException;

/**
 * Loads the device info Blocking.
 */
final class DeviceInfoLoader {

  /**
   * Loads the device id info and whether the id is limited by opting out of personalized ads.
   */
  static DeviceIdInfo loadDeviceInfo(Context context) throws IOException {
    try {
      u0.a_2 advertisingIdInfo = u0.b_2.a(context);
      return new DeviceIdInfo(advertisingIdInfo.a(), advertisingIdInfo.b());
    } catch (M0.g_2 e) {
      // A failure in the advertising id lookup becomes an unchecked exception; IOException still
      // passes through.
      throw new IllegalStateException();
    }
  }
}

package com.appbrain.core;

/**
 * Contains the device id info and whether the device id is limited.
 */
final class DeviceIdInfo {
  private final String advertisingId;
  private final boolean limitTracking;

  DeviceIdInfo(String advertisingId, boolean limitTracking) {
    this.advertisingId = advertisingId;
    this.limitTracking = limitTracking;
  }

  String getAdvertisingId() {
    return advertisingId;
  }

  boolean getLimitTracking() {
    return limitTracking;
  }

  @Override
  public String toString() {
    // Joins id and flag with a space, as "id true".
    return advertisingId + " " + limitTracking;
  }
}

/*
 * Holds the device and app context sent with requests as a CommonParams subclass, and reads back
 * only the package name in field 8 directly. Its Builder writes each field from 1 to 57 through
 * one chained method, and field 45 is repeated and appended to. build() returns the result of m()
 * typed as Object, so callers cast it. A few methods read back from the builder instead of
 * writing: getBatteryFlags and hasLocation.
 */
package proto;

/** The device and app context of a request, filled by RequestInfoBuilder. */
public final class RequestInfo extends CommonParams {
  static final e0.j0_2 PARSER = new e0.j0_2(RequestInfo::new);

  RequestInfo(e0.J_2 from) {
    super(from);
  }

  public static Builder newBuilder() {
    return new Builder(null);
  }

  @Override
  public Builder y() {
    return new Builder(this);
  }

  public String getPackageName() {
    return string(8);
  }

  public static final class Builder extends e0.J_2 {
    Builder(RequestInfo from) {
      super(from, RequestInfo::new);
    }

    /**
     * Typed as Object, not RequestInfo, so a caller that needs the context type must cast.
     */
    public Object build() {
      return m();
    }

    public Builder setElapsedRealtime(long v) { set(1, v); return this; }
    public Builder setCurrentTimeMillis(long v) { set(2, v); return this; }
    public Builder setBatteryLevel(int v) { set(3, v); return this; }
    /**
     * Reads field 4 from the builder itself, so a caller can inspect flags already set before
     * replacing them with setBatteryFlags.
     */
    public int getBatteryFlags() { return intValue(4); }
    public Builder setBatteryFlags(int v) { set(4, v); return this; }
    public Builder setAdvertisingId(String v) { set(5, v); return this; }
    /**
     * Like markCaptured, markPrepared, markForeground and markChildDirected, this takes no
     * argument and stores true. No method of this builder writes false into fields 6, 11, 24, 47
     * or 49.
     */
    public Builder markLimitTracking() { set(6, true); return this; }
    public Builder setAndroidId(String v) { set(7, v); return this; }
    public Builder setPackageName(String v) { set(8, v); return this; }
    public Builder setVersionName(String v) { set(9, v); return this; }
    public Builder setTargetSdk(int v) { set(10, v); return this; }
    public Builder markCaptured() { set(11, true); return this; }
    public Builder setLanguage(String v) { set(12, v); return this; }
    public Builder setOsVersion(String v) { set(13, v); return this; }
    public Builder setInstalledSince(int v) { set(14, v); return this; }
    public Builder setInstallCount(int v) { set(15, v); return this; }
    public Builder setNetworkCountry(String v) { set(16, v); return this; }
    public Builder setSimCountry(String v) { set(17, v); return this; }
    public Builder setDevice(String v) { set(18, v); return this; }
    public Builder setProduct(String v) { set(19, v); return this; }
    public Builder setManufacturer(String v) { set(20, v); return this; }
    public Builder setModel(String v) { set(21, v); return this; }
    public Builder setSdkInt(int v) { set(22, v); return this; }
    public Builder setTimezoneOffset(int v) { set(23, v); return this; }
    public Builder markPrepared() { set(24, true); return this; }
    public Builder setReferrer(String v) { set(25, v); return this; }
    public Builder setPingCount(int v) { set(26, v); return this; }
    public Builder setInitCalled(int v) { set(27, v); return this; }
    public Builder setInstallTimeSec(long v) { set(28, v); return this; }
    /**
     * The one setter here taking a boxed Integer rather than an int, so the caller can pass a
     * value that may be null.
     */
    public Builder setCachedValue(Integer v) { set(29, v); return this; }
    public Builder setAvailableStorageKb(int v) { set(30, v); return this; }
    public Builder setRuntimeValue(String v) { set(31, v); return this; }
    public Builder setNetworkType(int v) { set(32, v); return this; }
    public Builder setOpenWallImpressions(int v) { set(33, v); return this; }
    public Builder setOpenWallClicks(int v) { set(34, v); return this; }
    public Builder setOpenWallInstalls(int v) { set(35, v); return this; }
    public Builder setSimOperator(String v) { set(36, v); return this; }
    public Builder setScreenLayout(int v) { set(37, v); return this; }
    public Builder setFontScale(float v) { set(38, v); return this; }
    public Builder setAbiFlags(int v) { set(39, v); return this; }
    public Builder setMemoryMb(int v) { set(40, v); return this; }
    public Builder setGlEsVersion(int v) { set(41, v); return this; }
    public Builder setExtra(String v) { set(42, v); return this; }
    public Builder setCount7Days(int v) { set(43, v); return this; }
    public Builder setCount30Days(int v) { set(44, v); return this; }
    /**
     * Adds to repeated field 45 instead of replacing it, so three calls leave three values.
     */
    public Builder addFrequency(int v) { add(45, v); return this; }
    public Builder setLastOfferTimeSec(long v) { set(46, v); return this; }
    public Builder markForeground() { set(47, true); return this; }
    public Builder setInstallerPackage(String v) { set(48, v); return this; }
    public Builder markChildDirected() { set(49, true); return this; }
    /**
     * Tests field 50, the latitude, so a builder with only setLongitude called still reports no
     * location.
     */
    public boolean hasLocation() { return has(50); }
    public Builder setLatitude(float v) { set(50, v); return this; }
    public Builder setLongitude(float v) { set(51, v); return this; }
    public Builder setClientIdentity(String v) { set(52, v); return this; }
    public Builder setReferrerUrl(String v) { set(53, v); return this; }
    public Builder setReferrerClickTime(int v) { set(54, v); return this; }
    public Builder setReferrerInstallTime(int v) { set(55, v); return this; }
    public Builder setScreenFlags(int v) { set(56, v); return this; }
    /**
     * A long, like the times in fields 1, 2, 28 and 46.
     */
    public Builder setExpBits(long v) { set(57, v); return this; }
  }
}

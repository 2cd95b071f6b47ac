package app.cache;

/**
 * ValueProvider for the version code of the Play Store app, or -1 if no market activity is found.
 */
final class PlayStoreInstallerSource implements ValueProvider {
  @Override
  public final Object get() {
    // The -1 return goes through autoboxing into Object, just like the version code.
    return PackageUtil.findMarketActivity(0L) != null ? PackageUtils.getVersionCode("com.android.vending") : -1;
  }
}

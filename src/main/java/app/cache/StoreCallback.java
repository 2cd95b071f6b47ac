/*
 * Passes each fetched value to CachedValue.storeValue, which caches it, persists it with a
 * timestamp and clears the fetching flag.
 */
package app.cache;

final class StoreCallback implements ResultCallback {
  final CachedValue owner;

  StoreCallback(CachedValue cachedValue) {
    this.owner = cachedValue;
  }

  @Override
  public final void accept(Object value) {
    CachedValue.storeValue(this.owner, value);
  }
}

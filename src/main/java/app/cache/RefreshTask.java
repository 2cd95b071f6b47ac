/*
 * Calls CachedValue.loadAndRefresh on its target; refreshInBackground passes it to
 * PrefStore.runAfterInit.
 */
package app.cache;

final class RefreshTask implements Runnable {
  final CachedValue target;

  RefreshTask(CachedValue cachedValue) {
    this.target = cachedValue;
  }

  @Override
  public final void run() {
    CachedValue.loadAndRefresh(this.target);
  }
}

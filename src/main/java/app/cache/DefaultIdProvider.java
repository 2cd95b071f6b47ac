/*
 * Returns AppProperties' installed-since value on each get and computes nothing itself.
 */
package app.cache;

final class DefaultIdProvider implements ValueProvider {
  @Override public Object get() {
    return AppProperties.getInstalledSince();
  }
}

package app.cache;

/**
 * This is a sub-interface of ValueProvider for values that have some delay to be computed, so
 * implementations do some kind of caching. Depending on the implementation, the get method might
 * not always return the latest value.
 *
 * The {@link CachedValue} class provides an implementation that is backed by shared preferences.
 */
public interface CachedValueProvider extends ValueProvider {
  @Override
  Object get();
}

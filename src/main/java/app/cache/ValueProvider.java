package app.cache;

/**
 * This is a generic value provider with no semantic guarantees. The implementation may choose to
 * return a new value every time or it may return a previously cached value. The safe thing to assume
 * is that every time the get() method is called on such a value, it may return a different result.
 */
public interface ValueProvider {
  /**
   * Two calls may return different objects or values.
   */
  Object get();
}

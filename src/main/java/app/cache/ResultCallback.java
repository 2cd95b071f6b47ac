package app.cache;

public interface ResultCallback {
  /**
   * Call this method with the result as soon as possible.
   *
   * @param value The fetched value. Must be consistent with the writeValue(SharedPreferences.Editor,
   * Object) method since it will be written to SharedPreferences!
   */
  void accept(Object value);
}

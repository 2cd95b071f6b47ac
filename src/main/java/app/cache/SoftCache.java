/*
 * Caches values through soft references in a 100-entry LRU map, so an entry can vanish by eviction
 * or by garbage collection.
 */
package app.cache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public final class SoftCache {
  /**
   * 100 / 0.75 rounds up to 134, and adding one gives an initial capacity of 135 for the 100-entry
   * limit.
   */
  private final LinkedHashMap map = new LruMap(((int) Math.ceil((double) 133.3333282470703f)) + 1);

  public final Object get(Object key) {
    SoftReference ref = (SoftReference) this.map.get(key);
    if (ref == null) {
      return null;
    }
    Object val = ref.get();
    if (val == null) {
      // referent was collected
      this.map.remove(key);
    }
    return val;
  }

  public final void put(Object key, Object value) {
    if (value == null) {
      this.map.put(key, null);
    } else {
      this.map.put(key, new SoftReference(value));
    }
  }
}

/*
 * Access-ordered map that evicts its least recently used entry once it holds more than 100
 * entries.
 */
package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

final class LruMap extends LinkedHashMap {
  LruMap(int initialCapacity) {
    super(initialCapacity, 0.75f, true);
  }

  @Override
  protected final boolean removeEldestEntry(Map.Entry eldest) {
    return size() > 100;
  }
}

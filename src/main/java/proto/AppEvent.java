/*
 * Fluent builder for an EventRecord: each setter writes its own field number, 1 through 7, and
 * returns the builder for chaining.
 */
package proto;

/** Builds an {@link EventRecord}. */
public final class AppEvent extends e0.J_2 {
  AppEvent(EventRecord from) {
    super(from, EventRecord::new);
  }

  public AppEvent setKey(String key) {
    set(1, key);
    return this;
  }

  public AppEvent setThrottled(boolean throttled) {
    set(2, throttled);
    return this;
  }

  /**
   * Boxed, unlike the other setters; EventRecord.getValue reads field 3 back as a long.
   */
  public AppEvent setValue(Long value) {
    set(3, value);
    return this;
  }

  public AppEvent setType(int type) {
    set(4, type);
    return this;
  }

  public AppEvent setSource(String source) {
    set(5, source);
    return this;
  }

  public AppEvent setDetails(String details) {
    set(6, details);
    return this;
  }

  public AppEvent setInstalled(boolean installed) {
    set(7, installed);
    return this;
  }
}

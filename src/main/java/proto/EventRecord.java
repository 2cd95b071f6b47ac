package proto;

/** One app event; throttled events of the same key share a send budget. */
public final class EventRecord extends e0.U_2 {
  static final e0.j0_2 PARSER = new e0.j0_2(EventRecord::new);

  EventRecord(e0.J_2 from) {
    super(from);
  }

  public static AppEvent newBuilder() {
    return new AppEvent(null);
  }

  @Override
  public AppEvent y() {
    return new AppEvent(this);
  }

  public String getKey() {
    return string(1);
  }

  public boolean isThrottled() {
    return boolValue(2);
  }

  /**
   * AppEvent sets field 3 from a nullable Long, but this getter returns a primitive long.
   */
  public long getValue() {
    return longValue(3);
  }

  public int getType() {
    return intValue(4);
  }
}

package proto;

/** One app event; throttled events of the same key share a send budget. */
public final class EventRecord extends e0.U_2 {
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
}

/*
 * Holds a timestamp, a state code, a source and details in fields 1 to 4. getDefaultInstance
 * returns one shared instance built once, from a null builder, when the class loads. newBuilder
 * and y hand out a SessionEntryBuilder.
 */
package proto;

/** A shown package whose install state is being followed. */
public final class SessionEntry extends e0.U_2 {
  private static final SessionEntry DEFAULT = new SessionEntry(null);

  SessionEntry(e0.J_2 from) {
    super(from);
  }

  public static SessionEntry getDefaultInstance() {
    return DEFAULT;
  }

  public static SessionEntryBuilder newBuilder() {
    return new SessionEntryBuilder(null);
  }

  @Override
  public SessionEntryBuilder y() {
    return new SessionEntryBuilder(this);
  }

  public long getTimestamp() {
    return longValue(1);
  }

  /** 0 shown, 1 installed, 2 removed. */
  public int getState() {
    return intValue(2);
  }

  public String getSource() {
    return string(3);
  }

  public String getDetails() {
    return string(4);
  }
}

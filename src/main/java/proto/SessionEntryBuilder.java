/*
 * Chained setters for the four SessionEntry fields. setState takes the 0, 1 or 2 code that
 * getState describes, and nothing here checks that range.
 */
package proto;

public final class SessionEntryBuilder extends e0.J_2 {
  SessionEntryBuilder(SessionEntry from) {
    super(from, SessionEntry::new);
  }

  public SessionEntryBuilder setTimestamp(long millis) {
    set(1, millis);
    return this;
  }

  public SessionEntryBuilder setState(int state) {
    set(2, state);
    return this;
  }

  public SessionEntryBuilder setSource(String source) {
    set(3, source);
    return this;
  }

  public SessionEntryBuilder setDetails(String details) {
    set(4, details);
    return this;
  }
}

/*
 * Sets a ReportEvent's name in field 1 and its count in field 2, and each setter returns the
 * builder for chaining.
 */
package proto;

public final class ReportEventBuilder extends e0.J_2 {
  ReportEventBuilder(ReportEvent from) {
    super(from, ReportEvent::new);
  }

  public ReportEventBuilder setName(String name) {
    set(1, name);
    return this;
  }

  public ReportEventBuilder setCount(int count) {
    set(2, count);
    return this;
  }
}

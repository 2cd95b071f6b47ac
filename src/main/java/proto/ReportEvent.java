/*
 * Holds a name and a count, set through the ReportEventBuilder that newBuilder and y return.
 */
package proto;

/** A named counter. */
public final class ReportEvent extends e0.U_2 {
  ReportEvent(e0.J_2 from) {
    super(from);
  }

  public static ReportEventBuilder newBuilder() {
    return new ReportEventBuilder(null);
  }

  @Override
  public ReportEventBuilder y() {
    return new ReportEventBuilder(this);
  }
}

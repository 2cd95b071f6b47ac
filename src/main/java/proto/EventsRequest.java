/*
 * An event batch read back by field number: records from field 2 parsed with EventRecord.PARSER,
 * the report count from field 3 and the flush flag from field 4.
 */
package proto;

/** A batch of app events sent with action "ev". */
public final class EventsRequest extends e0.U_2 {
  public static final e0.j0_2 PARSER = new e0.j0_2(EventsRequest::new);

  EventsRequest(e0.J_2 from) {
    super(from);
  }

  public static EventBatchBuilder newBuilder() {
    return new EventBatchBuilder(null);
  }

  @Override
  public EventBatchBuilder y() {
    return new EventBatchBuilder(this);
  }

  public java.util.List<Object> getRecordsList() {
    return messages(2, EventRecord.PARSER);
  }

  /**
   * Counts report entries without parsing them.
   */
  public int getReportsCount() {
    return list(3).size();
  }

  public boolean getFlush() {
    return boolValue(4);
  }
}

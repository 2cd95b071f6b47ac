/*
 * Fluent builder for an EventsRequest: field 1 holds the shared context, fields 2 and 3 collect
 * event records and built reports, field 4 marks a flush, and build returns the finished request.
 */
package proto;

public final class EventBatchBuilder extends e0.J_2 {
  EventBatchBuilder(EventsRequest from) {
    super(from, EventsRequest::new);
  }

  public EventBatchBuilder setAdContext(CommonParams context) {
    set(1, context);
    return this;
  }

  public EventBatchBuilder add(EventRecord record) {
    add(2, record);
    return this;
  }

  public EventBatchBuilder addReport(ReportEventBuilder report) {
    // Stores the report builder's built message, not the builder itself.
    add(3, report.m());
    return this;
  }

  public EventBatchBuilder setFlush() {
    set(4, true);
    return this;
  }

  public EventsRequest build() {
    return (EventsRequest) m();
  }
}

/*
 * Carries a RequestInfo context in field 1, written through the setRequest that RequestHolder
 * inherits from RequestWrapper. getContext reads it back through RequestInfo.PARSER, and
 * newBuilder and y both return a RequestHolder.
 */
package proto;

import messages.OutgoingMessage;

/** The request of an update check, sent with action "up". */
public final class UpdateRequest extends OutgoingMessage {
  public static final e0.j0_2 PARSER = new e0.j0_2(UpdateRequest::new);

  UpdateRequest(e0.J_2 from) {
    super(from);
  }

  public static RequestHolder newBuilder() {
    return new RequestHolder(null);
  }

  public RequestInfo getContext() {
    return (RequestInfo) message(1, RequestInfo.PARSER);
  }

  @Override
  public RequestHolder y() {
    return new RequestHolder(this);
  }
}

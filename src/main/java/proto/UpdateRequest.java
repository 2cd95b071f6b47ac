package proto;

import messages.OutgoingMessage;

/** The request of an update check, sent with action "up". */
public final class UpdateRequest extends OutgoingMessage {
  public static final e0.j0_2 PARSER = new e0.j0_2(UpdateRequest::new);

  UpdateRequest(e0.J_2 from) {
    super(from);
  }

  @Override
  public RequestHolder y() {
    return new RequestHolder(this);
  }
}

package messages;

/** A request message sent through {@link net.ApiClient}. */
public abstract class OutgoingMessage extends e0.U_2 {
  /**
   * ApiClient casts every message it sends to this type.
   */
  protected OutgoingMessage(e0.J_2 from) {
    super(from);
  }
}

package rpc;

import wire.ProtoMessage;

/** The envelope of every API call: the action code and the serialized inner request. */
public final class ClientRequest extends e0.U_2 implements ProtoMessage {
  public static final e0.j0_2 PARSER = new e0.j0_2(ClientRequest::new);

  ClientRequest(e0.J_2 from) {
    super(from);
  }

  public static ClientRequestBuilder newBuilder() {
    return new ClientRequestBuilder(null);
  }

  @Override
  public ClientRequestBuilder y() {
    return new ClientRequestBuilder(this);
  }

  /**
   * The action code, such as "up", "ba", "ev" or "ai".
   */
  public String getType() {
    return string(1);
  }

  /**
   * The serialized inner request of the kind that getType names.
   */
  public byte[] getData() {
    return bytes(2);
  }

  @Override
  public byte[] toByteArray() {
    return c();
  }
}

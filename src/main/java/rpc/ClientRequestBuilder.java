/*
 * Builds the ClientRequest envelope: the action name in field 1, the serialized inner request as a
 * ByteString in field 2, and the send time in field 3. The send time comes through the
 * ProtoBuilder setTime hook, and build narrows the result to ClientRequest.
 */
package rpc;

import com.google.protobuf.ByteString;

import transport.Payload;
import wire.ProtoBuilder;

public final class ClientRequestBuilder extends Payload implements ProtoBuilder {
  ClientRequestBuilder(ClientRequest from) {
    super(from, ClientRequest::new);
  }

  public ClientRequestBuilder setType(String type) {
    set(1, type);
    return this;
  }

  public ClientRequestBuilder setData(ByteString data) {
    set(2, data);
    return this;
  }

  @Override
  public void setTime(long millis) {
    set(3, millis);
  }

  @Override
  public ClientRequest build() {
    return (ClientRequest) m();
  }
}

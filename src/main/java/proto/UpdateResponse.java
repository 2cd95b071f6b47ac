/*
 * Decodes a reply by passing the bytes to PARSER.b and casting the result. newBuilder and y both
 * use the inherited Builder, with UpdateResponse::new as its factory.
 */
package proto;

/** The answer to the "up" action. */
public final class UpdateResponse extends AdInfoResponse {
  private static final e0.j0_2 PARSER = new e0.j0_2(UpdateResponse::new);

  UpdateResponse(e0.J_2 from) {
    super(from);
  }

  public static UpdateResponse parseFrom(byte[] bytes) {
    return (UpdateResponse) PARSER.b(bytes);
  }

  public static Builder newBuilder() {
    return new Builder(null, UpdateResponse::new);
  }

  @Override
  public Builder y() {
    return new Builder(this, UpdateResponse::new);
  }
}

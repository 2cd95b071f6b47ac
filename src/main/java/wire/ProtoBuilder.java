package wire;

/** A message builder whose build() result is a {@link ProtoMessage}. */
public interface ProtoBuilder {
  /**
   * Returns Object; ClientRequestBuilder narrows the return type to ClientRequest.
   */
  Object build();

  /** Stamps the client's send time. */
  void setTime(long millis);
}

package proto;

/** Builds an {@link UpdateRequest}. */
public final class RequestHolder extends RequestWrapper {
  /**
   * The context goes through RequestWrapper.setRequest into field 1, which
   * UpdateRequest.getContext reads.
   */
  RequestHolder(UpdateRequest from) {
    super(from, UpdateRequest::new);
  }
}

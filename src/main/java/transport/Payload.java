package transport;

/** The builder of what a server client sends; built and serialized when sent. */
public abstract class Payload extends e0.J_2 {
  /**
   * Protected, so only subclasses such as ClientRequestBuilder supply the message factory.
   */
  protected Payload(e0.U_2 from, java.util.function.Function<e0.J_2, e0.U_2> factory) {
    super(from, factory);
  }
}

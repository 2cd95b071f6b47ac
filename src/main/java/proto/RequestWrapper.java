package proto;

/** A builder of a message that carries the request context in its first field. */
public abstract class RequestWrapper extends e0.J_2 {
  RequestWrapper(e0.U_2 from, java.util.function.Function<e0.J_2, e0.U_2> factory) {
    super(from, factory);
  }

  /**
   * Final, so every subclass writes the context to field 1.
   */
  public final RequestWrapper setRequest(CommonParams request) {
    set(1, request);
    return this;
  }
}

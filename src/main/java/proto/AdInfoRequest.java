package proto;

/** A request sent with action "ai"; see {@link ImpressionData}. */
public abstract class AdInfoRequest extends e0.U_2 {
  /**
   * Package-private, so only classes in proto can extend it.
   */
  AdInfoRequest(e0.J_2 from) {
    super(from);
  }
}

package proto;

/** The device and app context attached to every request; see {@link RequestInfo}. */
public abstract class CommonParams extends e0.U_2 {
  /**
   * Builders take this base type, while getters read the field back as RequestInfo.
   */
  CommonParams(e0.J_2 from) {
    super(from);
  }
}

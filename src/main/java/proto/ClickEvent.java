package proto;

/** The click that led to an app launch. */
public final class ClickEvent extends e0.U_2 {
  /**
   * Declares no getters, so none of its fields are read in this class.
   */
  ClickEvent(e0.J_2 from) {
    super(from);
  }

  @Override
  public e0.J_2 y() {
    return new e0.J_2(this, ClickEvent::new);
  }
}

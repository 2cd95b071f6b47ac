package proto;

/** An alert to show in a dialog. */
public final class Alert extends e0.U_2 {
  Alert(e0.J_2 from) {
    super(from);
  }

  @Override
  public e0.J_2 y() {
    return new e0.J_2(this, Alert::new);
  }

  public int getId() {
    return intValue(1);
  }

  /** The page the alert shows. */
  public String getUrl() {
    return string(2);
  }
}

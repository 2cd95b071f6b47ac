package proto;

/** An alert to show in a dialog. */
public final class Alert extends e0.U_2 {
  static final e0.j0_2 PARSER = new e0.j0_2(Alert::new);

  Alert(e0.J_2 from) {
    super(from);
  }

  /**
   * Field 1 is read back by getId and field 2 by getUrl, so these numbers must stay paired.
   */
  public static Alert of(int id, String url) {
    Alert alert = new Alert(null);
    alert.set(1, id);
    alert.set(2, url);
    return alert;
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

package options;

/** Border sizes an app can set in its manifest (meta-data "appbrain.border_size"). */
public enum BorderSize {
  NONE, SMALL, MEDIUM, LARGE;

  /** The ordinal of the named size; throws IllegalArgumentException for an unknown name. */
  public static int parse(String name) {
    // "MEDIUM" gives 2. Names are case-sensitive, and a null name throws NullPointerException.
    return valueOf(name).ordinal();
  }
}

/*
 * Joins parts in call order onto the first part, with no separator, so
 * newBuilder("a").append("b").toString() gives "ab".
 */
package util;

/**
 * Builds a name from parts joined in order.
 */
public final class ConfigNames {
  private final StringBuilder name;

  private ConfigNames(String first) {
    name = new StringBuilder(first);
  }

  public static ConfigNames newBuilder(String first) {
    return new ConfigNames(first);
  }

  public ConfigNames append(String part) {
    name.append(part);
    return this;
  }

  @Override
  public String toString() {
    return name.toString();
  }
}

package util;

public final class UrlTemplates {
  /** Puts the path after the host, giving the full URL. */
  public static String apply(String host, String path) {
    // Plain concatenation: the path needs its leading slash and the host no trailing one.
    return host + path;
  }
}

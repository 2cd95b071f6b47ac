package util;

/** Builds ad URLs from templates and query parts. */
public final class UrlUtils {
  /**
   * Puts the image height into the template's "{h}", rounded up to a multiple of 2^roundBits so
   * that only a few distinct sizes are fetched and cached.
   */
  public static String resolve(String template, int height, int roundBits) {
    // Example: height 100 with roundBits 4 gives (100 + 15) >> 4 = 7, and 7 << 4 = 112.
    int size = ((height + (1 << roundBits) - 1) >> roundBits) << roundBits;
    return template.replace("{h}", Integer.toString(size));
  }

  /** Appends "&"-led params and the suffix; the first "&" becomes "?" when the base has no query. */
  public static String appendParams(StringBuilder base, String params, String suffix) {
    String query = params + suffix;
    // A base that already has any "?" keeps the "&"; a query not led by "&" is appended unchanged.
    if (base.indexOf("?") < 0 && query.startsWith("&")) {
      query = "?" + query.substring(1);
    }
    return base.append(query).toString();
  }
}

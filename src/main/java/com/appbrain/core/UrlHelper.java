package com.appbrain.core;

import android.net.Uri;

/** Tells the steps of an ad's click redirects apart and reads query parameters. */
final class UrlHelper {
  /** Web URLs are hops of the redirect chain. */
  static boolean isRedirectUrl(String url) {
    // Only the scheme prefix counts, as written in lower case.
    return url.startsWith("http:") || url.startsWith("https:");
  }

  /**
   * The chain ends at a URL that is not a web URL (such as a store link), or one matching the
   * page's regular expression of final URLs, when it has one; the target it starts at never ends it.
   */
  static boolean isFinalUrl(String target, String url, String finalUrlPattern) {
    return !url.equals(target)
        && (!isRedirectUrl(url) || (finalUrlPattern != null && url.matches(finalUrlPattern)));
  }

  /** The value of a parameter in a query string such as "as=1&x=2", or null. */
  static String getParameter(String query, String name) {
    // The "?" lets Uri parse a bare query; the value comes back decoded.
    return query == null ? null : Uri.parse("?" + query).getQueryParameter(name);
  }
}

package api;

/** Why an ad could not be shown. */
public enum AdError {
  /**
   * The only value, so callers learn no finer reason.
   */
  ERROR
}

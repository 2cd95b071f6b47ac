package proto;

/** Where an ad presentation comes from; its number travels in bundles and requests. */
public enum EventType {
  UNKNOWN_SOURCE,
  BANNER,
  DIRECT,
  NO_PLAY_STORE,
  SKIPPED_INTERSTITIAL,
  USER_COMEBACK_INTERSTITIAL_EVENT,
  ACTIVITY_STARTED_INTERSTITIAL_EVENT;

  /**
   * The number is the ordinal, so reordering or inserting constants changes what travels in
   * bundles and requests.
   */
  public int getNumber() {
    return ordinal();
  }

  /** Null for a number this version does not know. */
  public static EventType forNumber(int number) {
    return number >= 0 && number < values().length ? values()[number] : null;
  }
}

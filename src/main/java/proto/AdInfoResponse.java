/*
 * Typed access to an answer message by field number: field 1 holds the settings as a PrefsUpdate,
 * field 2 an Alert and field 3 a repeated list of InterstitialEvent rules. The nested Builder
 * writes the same three numbers.
 */
package proto;

/** An answer that may carry settings for the SDK's preferences, an alert and interstitial rules. */
public abstract class AdInfoResponse extends e0.U_2 {
  AdInfoResponse(e0.J_2 from) {
    super(from);
  }

  /**
   * Check this before getSettings to tell whether field 1 was set.
   */
  public boolean hasSettings() {
    return has(1);
  }

  public PrefsUpdate getSettings() {
    return (PrefsUpdate) message(1, PrefsUpdate.PARSER);
  }

  public Alert getAlert() {
    return (Alert) message(2, Alert.PARSER);
  }

  public java.util.List<Object> getInterstitialsList() {
    return messages(3, InterstitialEvent.PARSER);
  }

  public static final class Builder extends e0.J_2 {
    Builder(AdInfoResponse from, java.util.function.Function<e0.J_2, e0.U_2> factory) {
      super(from, factory);
    }

    public Builder setSettings(PrefsUpdate settings) {
      set(1, settings);
      return this;
    }

    public Builder setAlert(Alert alert) {
      set(2, alert);
      return this;
    }

    /**
     * Appends to field 3 rather than replacing, so repeated calls build the list that
     * getInterstitialsList reads.
     */
    public Builder addInterstitial(InterstitialEvent rule) {
      add(3, rule);
      return this;
    }
  }
}

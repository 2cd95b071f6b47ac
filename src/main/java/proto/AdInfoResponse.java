package proto;

/** An answer that may carry settings for the SDK's preferences. */
public abstract class AdInfoResponse extends e0.U_2 {
  AdInfoResponse(e0.J_2 from) {
    super(from);
  }

  public boolean hasSettings() {
    return has(1);
  }

  public PrefsUpdate getSettings() {
    return (PrefsUpdate) message(1, PrefsUpdate.PARSER);
  }

  public static final class Builder extends e0.J_2 {
    Builder(AdInfoResponse from, java.util.function.Function<e0.J_2, e0.U_2> factory) {
      super(from, factory);
    }

    public Builder setSettings(PrefsUpdate settings) {
      set(1, settings);
      return this;
    }
  }
}

/*
 * Carries one Target in field 1, and Target holds a fullscreen flag in its field 1 and an activity
 * name in its field 2. of() builds both levels without going through a builder: it makes a Target,
 * sets its two fields and stores it in a new event. getRequestInfo reads that Target back through
 * Target.PARSER.
 */
package proto;

/** An interstitial trigger: which activities it may be shown over. */
public final class InterstitialEvent extends e0.U_2 {
  static final e0.j0_2 PARSER = new e0.j0_2(InterstitialEvent::new);

  InterstitialEvent(e0.J_2 from) {
    super(from);
  }

  public static InterstitialEvent of(boolean fullscreen, String activityName) {
    InterstitialEvent event = new InterstitialEvent(null);
    event.set(1, Target.of(fullscreen, activityName));
    return event;
  }

  @Override
  public e0.J_2 y() {
    return new e0.J_2(this, InterstitialEvent::new);
  }

  public Target getRequestInfo() {
    return (Target) message(1, Target.PARSER);
  }

  /** A regular expression for the activity class name, and whether the activity is fullscreen. */
  public static final class Target extends e0.U_2 {
    static final e0.j0_2 PARSER = new e0.j0_2(Target::new);

    Target(e0.J_2 from) {
      super(from);
    }

    /**
     * Package-private, so code outside the package makes targets through InterstitialEvent.of.
     */
    static Target of(boolean fullscreen, String activityName) {
      Target target = new Target(null);
      target.set(1, fullscreen);
      target.set(2, activityName);
      return target;
    }

    @Override
    public e0.J_2 y() {
      return new e0.J_2(this, Target::new);
    }

    public boolean isFullscreen() {
      return boolValue(1);
    }

    public String getActivityName() {
      return string(2);
    }
  }
}

package app.cache;

/**
 * The instance id of this install, made once per process from the stored one or a new one.
 */
public final class ClientIdentity {
  private static final LazyValue instanceId = new LazyValue(new InstanceIdProvider());

  public static String get() {
    // The cast holds as long as InstanceIdProvider yields a String.
    return (String) instanceId.get();
  }
}

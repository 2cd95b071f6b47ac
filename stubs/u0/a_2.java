// Stand-in for Play services' AdvertisingIdClient.Info (obfuscated): a() is the id, b() the limit-tracking flag.
package u0;

public final class a_2 {
  private final String id;
  private final boolean limitTracking;

  public a_2(String id, boolean limitTracking) {
    this.id = id;
    this.limitTracking = limitTracking;
  }

  public String a() {
    return id;
  }

  public boolean b() {
    return limitTracking;
  }
}

// Stand-in for Play services' GooglePlayServicesNotAvailableException (obfuscated).
package M0;

public final class g_2 extends Exception {
  public g_2(String message) {
    super(message);
  }
}

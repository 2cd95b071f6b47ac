// Stand-in for the fallback ad network's interstitial error (obfuscated): why an interstitial did not load.
package a0;

public class z_2 {
    public final String message;

    public z_2(String message) { this.message = message; }
}

// Stand-in for the User Messaging Platform's OnConsentFormDismissedListener (obfuscated).
package i1;

public interface d_2 {
    void a();
}

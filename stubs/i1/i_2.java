// Stand-in for the User Messaging Platform's OnConsentFormLoadSuccessListener (obfuscated).
package i1;

public interface i_2 {
    void b(b1.u_2 form);
}

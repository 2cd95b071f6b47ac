// Stand-in for the User Messaging Platform's OnConsentInfoUpdateSuccessListener (obfuscated).
package i1;

public interface e_2 {
    void a();
}

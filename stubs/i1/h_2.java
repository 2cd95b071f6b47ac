// Stand-in for the User Messaging Platform's failure listeners (consent info update, form load; obfuscated).
package i1;

public interface h_2 {
    void a(E.a_2 error);
}

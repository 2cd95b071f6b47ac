// Stand-in for the User Messaging Platform's FormError (obfuscated): an error code and message.
package E;

public class a_2 {
    public final int code;
    public final String message;

    public a_2(int code, String message) { this.code = code; this.message = message; }
}

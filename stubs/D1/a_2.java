// Stand-in for Firebase's traced component factory (obfuscated): wraps a named component's factory.
package D1;

public class a_2 {
    private final String name;
    private final p1.c_2 component;

    public a_2(String name, p1.c_2 component) {
        this.name = name;
        this.component = component;
    }
}

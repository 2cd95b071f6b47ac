// Stand-in for Firebase's Component (obfuscated): a named component whose factory can be swapped.
package p1;

public class c_2 {
    private final String name;
    private final Object factory;

    public c_2(String name, Object factory) {
        this.name = name;
        this.factory = factory;
    }

    public String g() { return name; }

    public Object o(D1.a_2 factory) { return new c_2(name, factory); }
}

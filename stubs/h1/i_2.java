// Stand-in for Play services' Task (obfuscated): whether it succeeded (m) and a completion listener (b).
package h1;

public abstract class i_2 {
    public abstract boolean m();

    public abstract void b(d_2 listener);
}

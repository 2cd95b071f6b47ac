// Stand-in for Play services' OnCompleteListener (obfuscated): told when a task completes.
package h1;

public interface d_2 {
    void c(i_2 task);
}

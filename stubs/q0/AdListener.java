// Stand-in for Google Mobile Ads' AdListener: banner failed to load (f) or loaded (h).
package q0;

public abstract class AdListener {
    public void f(k_2 error) { }
    public void h() { }
}

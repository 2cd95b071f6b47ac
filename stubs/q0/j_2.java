// Stand-in for Google Mobile Ads' FullScreenContentCallback (obfuscated): clicked, dismissed, failed to show, impression, shown.
package q0;

public abstract class j_2 {
    public void a() { }
    public void b() { }
    public void c(a_2 error) { }
    public void d() { }
    public void e() { }
}

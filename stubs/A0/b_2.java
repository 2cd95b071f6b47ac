// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (obfuscated): loaded (c, an A0.a_2) or failed (b).
package A0;

public abstract class b_2 {
    public abstract void c(Object ad);
    public abstract void b(q0.k_2 error);
}

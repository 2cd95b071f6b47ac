// Stand-in for the fallback ad network's interstitial listener (obfuscated): click, dismissed, presented, failed, loaded.
package a0;

public interface A_2 {
    void a();
    void b(boolean completed);
    void c();
    void d(z_2 error);
    void onAdLoaded();
}

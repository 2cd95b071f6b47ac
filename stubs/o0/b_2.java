// Stand-in for the house-ad interstitial listener (obfuscated): load reports (a) and closing (onAdClosed).
package o0;

public interface b_2 {
    void a(String msg, String code);
    void onAdClosed();
}

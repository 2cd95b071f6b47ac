// Stand-in for Google Mobile Ads' LoadAdError (obfuscated): why an ad did not load.
package q0;

public class k_2 extends a_2 {
    public k_2(int code, String message) { super(code, message); }
}

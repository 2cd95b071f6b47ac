// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (obfuscated): told when MobileAds init ends.
package v0;

public interface b_2 {
    /**
     * Takes no argument, unlike Mobile Ads, which passes an InitializationStatus.
     */
    void onInitializationComplete();
}

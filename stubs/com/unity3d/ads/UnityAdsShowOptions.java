// Stand-in for Unity Ads' UnityAdsShowOptions (no options are used).
package com.unity3d.ads;

public class UnityAdsShowOptions { }

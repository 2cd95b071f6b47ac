// Stand-in for Unity Ads' UnityBannerSize: banner width and height in pixels.
package com.unity3d.services.banners;

public class UnityBannerSize {
    final int width, height;

    public UnityBannerSize(int width, int height) { this.width = width; this.height = height; }
}

/*
 * Shows the "video" Unity placement with default options; UnityShowListener handles the outcome,
 * including loading the next video.
 */
package com.privanex.spray;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

final class ShowVideoAdTask implements Runnable {
    final MainActivity activity;
    ShowVideoAdTask(MainActivity a) { activity = a; }

    public final void run() {
        UnityAds.show(activity.context, "video", new UnityAdsShowOptions(), new UnityShowListener(activity));
    }
}

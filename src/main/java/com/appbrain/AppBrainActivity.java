package com.appbrain;

import com.appbrain.core.AdHost;

/** The activity the manifest declares for the SDK's offerwall and interstitial pages. */
public class AppBrainActivity extends AdHost {
}

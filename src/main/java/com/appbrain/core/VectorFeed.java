package com.appbrain.core;

import android.content.pm.PackageInfo;

import java.util.List;

import app.cache.PackageUtil;
import app.cache.PrefStore;

/**
 * Usage figures of the device sent with each request: the installed packages, how many came in the
 * last 7 and 30 days, how many by install age, and when this app last showed the offerwall.
 */
final class VectorFeed {
  /**
   * A long, so AGE_DAYS[bucket] * DAY is computed in long and does not overflow for 365 days.
   */
  private static final long DAY = 24 * 60 * 60 * 1000L;
  /** Upper ends of the install age buckets in days; the last bucket holds everything older. */
  private static final int[] AGE_DAYS = {1, 7, 30, 90, 365};

  private final int installCount;
  private final int count7Days;
  private final int count30Days;
  private final int[] frequencies;
  private final long lastOfferTime;

  VectorFeed() {
    List<PackageInfo> packages = PackageUtil.getInstalledPackages();
    long now = System.currentTimeMillis();
    // Six buckets: under 1 day, 1–7, 7–30, 30–90, 90–365, and 365 days or more.
    int[] ages = new int[AGE_DAYS.length + 1];
    for (PackageInfo info : packages) {
      int bucket = 0;
      // Example: an app installed 10 days ago passes 1 and 7, stops at 30, and lands in bucket 2.
      while (bucket < AGE_DAYS.length && now - info.firstInstallTime >= AGE_DAYS[bucket] * DAY) {
        bucket++;
      }
      ages[bucket]++;
    }
    installCount = packages.size();
    // Without a package list the counts are unknown.
    count7Days = packages.isEmpty() ? -1 : ages[0] + ages[1];
    count30Days = packages.isEmpty() ? -1 : count7Days + ages[2];
    // The same array is handed out by getFrequencies(), not a copy.
    frequencies = packages.isEmpty() ? new int[0] : ages;
    // 0 when the offerwall has never been shown.
    lastOfferTime = PrefStore.getInstance().getSdkPrefs().getLong("last_ow", 0);
  }

  int getInstallCount() {
    return installCount;
  }

  int getCount7Days() {
    return count7Days;
  }

  int getCount30Days() {
    return count30Days;
  }

  int[] getFrequencies() {
    return frequencies;
  }

  long getLastOfferTime() {
    return lastOfferTime;
  }
}

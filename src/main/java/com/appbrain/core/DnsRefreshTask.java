/*
 * Pre-resolves the host list stored under "pdn". This happens at most once per eight minutes,
 * unless the stored list changes; the shared DnsState remembers the last list and refresh time.
 */
package com.appbrain.core;

import android.os.SystemClock;

import app.cache.BackgroundAsyncTask;
import app.cache.PrefStore;

/**
 * Runnable that refreshes the dns information.
 */
final class DnsRefreshTask implements Runnable {
  final DnsState state;

  DnsRefreshTask(DnsState state) {
    this.state = state;
  }

  @Override
  public final void run() {
    boolean shouldUpdate = false;
    String dns = PrefStore.getInstance().getIntPrefs().getString("pdn", null);
    if (dns != null) {
      // For example, after a refresh at 0 ms the lookup is skipped until elapsed time passes
      // 480000 ms, unless the list differs.
      if (!dns.equals(state.lastDns)
          || SystemClock.elapsedRealtime() > state.lastRefreshTime + 2 * 4 * 60 * 1000L /* 8 minutes */) {
        state.lastDns = dns;
        state.lastRefreshTime = SystemClock.elapsedRealtime();
        shouldUpdate = true;
      }
    }
    if (shouldUpdate) {
      // Trigger actual dns lookups.
      BackgroundAsyncTask.execute(new HostResolveTask(dns));
    }
  }
}

package com.appbrain.core;

import java.net.InetAddress;

/**
 * Task to resolve a comma-separated list of hosts.
 */
final class HostResolveTask implements Runnable {
  final String hosts;

  HostResolveTask(String hosts) {
    this.hosts = hosts;
  }

  @Override
  public final void run() {
    // Each host is looked up separately; an empty entry is passed to the lookup as is.
    for (String host : hosts.split(",")) {
      try {
        // The result is discarded; only the lookup itself matters.
        InetAddress.getByName(host);
      } catch (Throwable e) {
        // Ignore.
      }
    }
  }
}

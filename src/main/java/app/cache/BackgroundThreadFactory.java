/*
 * Gives each new thread a fixed name prefix plus a counter from 1: #1, #2, #3.
 */
package app.cache;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class BackgroundThreadFactory implements ThreadFactory {
  private final AtomicInteger count = new AtomicInteger(1);

  @Override
  public final Thread newThread(Runnable r) {
    return new Thread(r, "AppBrain #" + count.getAndIncrement());
  }
}

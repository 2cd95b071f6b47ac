/*
 * Gives each install a persisted random experiment seed and derives per-flag bucket bits from it.
 * init either creates the seed from the app id and a SecureRandom value, saving it to the store,
 * or reads the stored one. It then hashes the seed with each enabled flag's index and opens a
 * one-shot latch. getExpBits and getRandomBit wait up to five seconds on that latch before reading
 * the shared static fields.
 */
package app.cache;

import java.security.SecureRandom;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import logging.SdkLog;
import util.ConfigNames;

public final class Experiments {
  /**
   * The install's seed; it stays 0 until init sets it.
   */
  private static long expBits;
  /**
   * Count of 1, released once at the end of init.
   */
  private static CountDownLatch initLatch;
  /**
   * One entry per flag from ExperimentFlags.allFlags; entries for disabled flags stay 0.
   */
  private static long[] bucketBits;

  static {
    Experiments.initLatch = new CountDownLatch(1);
  }

  public static int getRandomBit() {
    // Waits for init as getExpBits does, so bucketBits is set.
    Experiments.getExpBits();
    long bits = Experiments.bucketBits[androidx.fragment.app.o0_2.b(8)];
    if (bits < 0L) {
      // Clearing the sign bit keeps the value non-negative without changing its lowest bit, so the
      // remainder below is 0 or 1 rather than -1. For example, -3 keeps its low bit set and still
      // yields 1.
      bits ^= 0x8000000000000000L;
    }

    return (int) (bits % 2L);
  }

  public static long getExpBits() {
    try {
      // On timeout the current seed is returned anyway after the warning, which is 0 if init has
      // not run. Re-setting the interrupt flag keeps an interrupt visible to the caller.
      if (Experiments.initLatch.await(5L, TimeUnit.SECONDS)) {
        return Experiments.expBits;
      }
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }

    SdkLog.warn("Experiments not inited after 5s or interrupted!");
    return Experiments.expBits;
  }

  public static void init(PersistentStore persistentStore, String appId) {
    // The store is locked while the new seed is put into its map, and its version is bumped before
    // a save is scheduled, so the new value is persisted.
    if (!persistentStore.hasExpBits()) {
      String expBitsHex = Long.toHexString(new SecureRandom().nextLong());
      Experiments.expBits = Hasher.hash(ConfigNames.newBuilder(appId).append(expBitsHex).toString());

      synchronized (persistentStore) {
        persistentStore.longs.put("expbits", Experiments.expBits);
      }

      persistentStore.version.incrementAndGet();
      PersistentStore.scheduleSave(persistentStore);
    } else {
      Experiments.expBits = persistentStore.getLong("expbits", -1L);
    }

    // Each bucket is the hash of the seed's hex text combined with the bucket's index, so every
    // flag gets distinct bits from the one seed.
    Experiments.bucketBits = new long[ExperimentFlags.allFlags().length];
    String expBitsAsHex = Long.toHexString(Experiments.expBits);

    for (int i = 0; i < Experiments.bucketBits.length; i++) {
      int flag = ExperimentFlags.allFlags()[i];
      boolean isEnabled = ExperimentFlags.isFlagEnabled(flag);
      if (isEnabled) {
        Experiments.bucketBits[i] = Hasher.hash(ConfigNames.newBuilder(expBitsAsHex).append(Integer.toString(i)).toString());
      }
    }

    // Releases the threads waiting in getExpBits; a second init changes the fields but cannot
    // count the latch down again.
    Experiments.initLatch.countDown();
  }
}

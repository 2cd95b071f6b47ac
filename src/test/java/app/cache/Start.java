package app.cache;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Starts the utilities the way the SDK's start will, and stands in for a process restart. */
final class Start {
  static Context run() throws Exception {
    Context ctx = RuntimeEnvironment.getApplication();
    // The cache is cleared before any start step opens a store, so the stores opened below read
    // their files rather than an earlier test's instances.
    restart();
    AppContextHolder.init(ctx);
    DensityUtil.initDensity(ctx);
    // initialize throws IllegalStateException if called again, so it runs only while the store is
    // at state 1.
    if (PrefStore.getInstance().state == 1) {
      PrefStore.getInstance().initialize();
      // The test's end clears the main looper, so init must finish inside this test.
      AtomicBoolean ready = new AtomicBoolean();
      PrefStore.getInstance().runAfterInit(() -> ready.set(true));
      await(ready::get);
    }
    AppProperties.init();
    return ctx;
  }

  /** The open stores, one per name; their lock also guards every open. */
  static Map<?, ?> stores() throws Exception {
    Field f = PersistentStore.class.getDeclaredField("instances");
    f.setAccessible(true);
    return (Map<?, ?>) f.get(null);
  }

  /** Forgets the open stores, as a new process would, so the next open reads the files. */
  static void restart() throws Exception {
    Map<?, ?> stores = stores();
    // Clearing under the lock keeps an open on another thread from adding a store halfway through.
    synchronized (stores) {
      stores.clear();
    }
  }

  /** Runs the main looper, letting delayed work come due, until done holds. */
  static void await(BooleanSupplier done) throws InterruptedException {
    // Each round gives 100 ms of looper time and 10 ms of real time for worker threads: at most 30
    // s of looper time, about 3 s of sleep.
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(10);
    }
    // Fails the test if the condition never held.
    assertTrue(done.getAsBoolean());
  }
}

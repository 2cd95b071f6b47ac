/*
 * Robolectric tests for PersistentStore, PrefStore, Experiments and AppProperties, each starting
 * from Start.run. Most write through a store, wait for its file to exist, call Start.restart to
 * forget open stores, and reopen to prove the values came from disk. Others check migration from
 * SharedPreferences, deletion of a cut-off file, and the order in which PrefStore runs work queued
 * around initialize.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
  private Context ctx;

  @Before
  public void setUp() throws Exception {
    ctx = Start.run();
  }

  @Test
  public void valuesWrittenAreReadBackAfterRestart() throws Exception {
    PersistentStore store = PersistentStore.open(ctx, "values");
    // Covers a non-ASCII string, a long beyond 32 bits and a negative int.
    store.edit().putString("s", "grün").putLong("l", 1L << 40).putInt("i", -5).putBoolean("b", true).apply();
    // The write lands asynchronously, so restarting before the file exists would reopen an empty
    // store.
    Start.await(store.file::exists);
    Start.restart();

    PersistentStore again = PersistentStore.open(ctx, "values");
    // A new instance shows that restart emptied the cache, so the values below are read from the
    // file.
    assertNotSame(store, again);
    assertEquals("grün", again.getString("s", null));
    assertEquals(1L << 40, again.getLong("l", 0));
    assertEquals(-5, again.getInt(0, "i"));
    // getInt takes the default first, unlike getString and getLong, and a stored true reads back
    // as 1.
    assertEquals(1, again.getInt(0, "b"));
  }

  @Test
  public void oldPreferencesAreMigratedOnce() throws Exception {
    ctx.getSharedPreferences("legacy", 0).edit().putString("s", "x").putInt("i", 7).putBoolean("b", true).commit();
    PersistentStore store = PersistentStore.open(ctx, "legacy");
    assertEquals("x", store.getString("s", null));
    assertEquals(7, store.getInt(0, "i"));
    // The migrated boolean also reads as 1 through getLong.
    assertEquals(1L, store.getLong("b", 0));
    Start.await(store.file::exists);

    // Changing the old preferences after migration has no effect: the reopened store reads its own
    // file, so migration ran once.
    ctx.getSharedPreferences("legacy", 0).edit().putString("s", "changed").commit();
    Start.restart();
    assertEquals("x", PersistentStore.open(ctx, "legacy").getString("s", null));
  }

  @Test
  public void truncatedFileIsDeleted() throws Exception {
    File file = new File(new File(ctx.getFilesDir(), "ab"), "cut.dat");
    file.getParentFile().mkdirs();
    // Writes these bytes to files/ab/cut.dat; the test then expects opening "cut" to find nothing
    // under "k" and to delete the file.
    Files.write(file.toPath(), new byte[] {0, 0, 0, 1, 'k', 0, 0, 0, 5, 'v'});
    PersistentStore store = PersistentStore.open(ctx, "cut");
    assertNull(store.getString("k", null));
    assertFalse(file.exists());
  }

  @Test
  public void workQueuedBeforeInitRunsAfterIt() throws Exception {
    Constructor<PrefStore> make = PrefStore.class.getDeclaredConstructor();
    make.setAccessible(true);
    PrefStore prefs = make.newInstance();
    // Before initialize, runInBackground throws IllegalStateException.
    assertThrows(IllegalStateException.class, () -> prefs.runInBackground(() -> { }));

    List<String> ran = Collections.synchronizedList(new ArrayList<>());
    // Holding the stores' lock keeps init from loading its files until the work is queued.
    synchronized (Start.stores()) {
      prefs.initialize();
      prefs.runInBackground(() -> ran.add("background " + prefs.state + " " + UiUtils.isMainThread()));
      prefs.runAfterInit(() -> ran.add("after " + prefs.state + " " + UiUtils.isMainThread()));
      // State is 2 while the held lock stalls initialize, and both queued tasks later see state 3.
      assertEquals(2, prefs.state);
    }
    Start.await(() -> ran.size() == 2);
    // The background task runs off the main thread and comes first; the after-init task runs on
    // the main thread.
    assertEquals(Arrays.asList("background 3 false", "after 3 true"), ran);
    // A second initialize throws.
    assertThrows(IllegalStateException.class, prefs::initialize);

    prefs.runAfterInit(() -> ran.add("later"));
    // Once init is done, runAfterInit runs the task before returning, so it is in the list with no
    // await.
    assertEquals("later", ran.get(2));
  }

  @Test
  public void experimentBitsSurviveRestart() throws Exception {
    PersistentStore prefs = PersistentStore.open(ctx, "experiments");
    FutureTask<Integer> early = new FutureTask<>(Experiments::getRandomBit);
    Thread reader = new Thread(early);
    reader.start();
    // Waits until the reader blocks in a timed wait or ends, so getRandomBit is called before
    // init.
    Start.await(() -> reader.getState() == Thread.State.TIMED_WAITING || !reader.isAlive());
    Experiments.init(prefs, ctx.getPackageName());
    long bits = Experiments.getExpBits();
    int bit = Experiments.getRandomBit();
    // The early call waited for init and got the same bit.
    assertEquals(bit, (int) early.get());
    // The bits are stored under "expbits".
    assertEquals(bits, prefs.getLong("expbits", 0));
    Start.await(prefs.file::exists);

    Start.restart();
    Experiments.init(PersistentStore.open(ctx, "experiments"), ctx.getPackageName());
    assertEquals(bits, Experiments.getExpBits());
    assertEquals(bit, Experiments.getRandomBit());
  }

  @Test
  public void appPropertiesKeepTheInstallTime() throws Exception {
    AppProperties props = AppProperties.get();
    assertEquals(ctx.getPackageName(), props.getPackageName());
    // The SIM operator reads as an empty string in this test environment.
    assertEquals("", props.getSimOperator());
    int since = props.getCachedInstalledSince();
    assertTrue(since > 0);
    PersistentStore prefs = PrefStore.getInstance().getSdkPrefs();
    Start.await(prefs.file::exists);

    Start.restart();
    AppProperties.init();
    // After restart, the install time comes from storage and is not recomputed.
    assertEquals(since, AppProperties.get().getCachedInstalledSince());
  }
}

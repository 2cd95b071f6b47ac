/*
 * Robolectric tests for device-side caches, each starting from Start.run. They check three things.
 * The client identity is made once, has a fixed shape and is stored in the SDK prefs. The user
 * agent reports a placeholder until a background refresh replaces and stores it. DeviceCompat
 * picks PieCompat, with working CPU count, instant-app and handler methods.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.webkit.WebSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
  private Context ctx;

  @Before
  public void setUp() throws Exception {
    ctx = Start.run();
  }

  @Test
  public void instanceIdIsMadeOnceAndStored() throws Exception {
    String id = ClientIdentity.get();
    // "2:" followed by exactly 12 letters, digits, underscores or hyphens.
    assertTrue(id, id.matches("2:[A-Za-z0-9_-]{12}"));
    assertEquals(id, ClientIdentity.get());
    PersistentStore prefs = PrefStore.getInstance().getSdkPrefs();
    // The prefs write is asynchronous, so the test waits for it instead of reading at once.
    Start.await(() -> id.equals(prefs.getString("prefixed_instance_id_key", null)));
    assertEquals(id, new InstanceIdProvider().get());
  }

  @Test
  public void userAgentIsFetchedLaterAndStored() throws Exception {
    CachedValue agent = (CachedValue) CachedValues.getUserAgent();
    assertTrue(((String) agent.get()).endsWith(" (deferred init)"));
    agent.refreshInBackground();
    String real = WebSettings.getDefaultUserAgent(ctx);
    Start.await(() -> real.equals(agent.get()));
    assertEquals(real, PrefStore.getInstance().getSdkPrefs().getString("cached_user_agent", null));
  }

  @Test
  public void compatChainPicksTheNewestLevel() {
    DeviceCompat compat = DeviceCompat.getInstance();
    assertTrue(compat instanceof PieCompat);
    assertEquals(Runtime.getRuntime().availableProcessors(), compat.getCpuCount());
    assertFalse(compat.isInstantApp(ctx));
    assertEquals(Looper.getMainLooper(), compat.createHandler(Looper.getMainLooper()).getLooper());
  }
}

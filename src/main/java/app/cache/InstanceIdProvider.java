/*
 * Returns a per-install instance id from the SDK preferences, creating and saving a random one
 * when none is stored yet.
 */
package app.cache;

import android.util.Base64;

import java.security.SecureRandom;

final class InstanceIdProvider implements ValueProvider {
  @Override public Object get() {
    PrefStore prefs = PrefStore.getInstance();
    String instanceId = prefs.getSdkPrefs().getString("prefixed_instance_id_key", null);
    if(instanceId == null) {
      // 9 bytes give 12 Base64 characters with no padding.
      byte[] randomBytes = new byte[9];
      new SecureRandom().nextBytes(randomBytes);
      // The result is "2:" followed by 12 URL-safe characters, 14 characters in all.
      instanceId = "2:" + Base64.encodeToString(randomBytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
      // Saving runs as a background task; the new id is returned without waiting for it.
      BackgroundAsyncTask.execute(new SaveInstanceIdTask(instanceId));
    }

    return instanceId;
  }
}

package app.cache;

import android.util.Base64;

import java.security.SecureRandom;

final class InstanceIdProvider implements ValueProvider {
  @Override public Object get() {
    PrefStore prefs = PrefStore.getInstance();
    String instanceId = prefs.getSdkPrefs().getString("prefixed_instance_id_key", null);
    // Creates the ID on first use. It is saved in the background, so calls before the save lands
    // can get different IDs.
    if(instanceId == null) {
      // 9 bytes give 12 Base64 characters with no padding. Flag 11 means NO_PADDING, NO_WRAP and
      // URL_SAFE.
      byte[] randomBytes = new byte[9];
      new SecureRandom().nextBytes(randomBytes);
      instanceId = "2:" + Base64.encodeToString(randomBytes, 11);
      BackgroundTask2.execute(new SaveInstanceIdTask(instanceId));
    }

    return instanceId;
  }
}

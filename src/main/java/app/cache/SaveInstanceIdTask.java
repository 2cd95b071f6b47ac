/*
 * Writes an instance id to the SDK preferences under the key InstanceIdProvider reads, using apply
 * on the main thread and commit elsewhere.
 */
package app.cache;

final class SaveInstanceIdTask implements Runnable {
  final String instanceId;

  SaveInstanceIdTask(String instanceId) {
    this.instanceId = instanceId;
  }

  @Override public void run() {
    PersistentStore store = PrefStore.getInstance().getSdkPrefs();
    PrefsEditor editor = new PrefsEditor(store);
    editor.putString("prefixed_instance_id_key", this.instanceId);
    PrefStore.applyEdits(editor);
  }
}

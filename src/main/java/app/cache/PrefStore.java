/*
 * Singleton over three preference files, with a background init and two queues that hold submitted
 * work until they refuse it, after which the work runs directly. initialize moves the state on and
 * starts init on a background task. runAfterInit, runNow and runInBackground each check that the
 * state is no longer 1, and differ only in where refused work runs.
 */
package app.cache;

import android.content.SharedPreferences;

import util.Util;

/**
 * Holds three named preference files and two init queues. The state field moves 1 (constructed), 2
 * (init started), 3 (set through markReady).
 */
public final class PrefStore {
  private PrefStore() {
    this.sdkPrefs = new PrefFile(this, "ab_sdk_pref");
    this.intPrefs = new PrefFile(this, "ab_pref_int");
    this.extPrefs = new PrefFile(this, "ab_pref_ext");
    this.deferredQueue = new InitQueue(this);
    this.readyQueue = new InitQueue(this);
    this.state = 1;
  }

  final PrefFile extPrefs;
  final InitQueue deferredQueue;
  final InitQueue readyQueue;
  private static final PrefStore instance;

  static {
    // Built eagerly when the class loads, so getInstance never returns null.
    instance = new PrefStore();
  }

  final PrefFile intPrefs;
  /**
   * Volatile so a state written on one thread is seen by callers on others.
   */
  volatile int state;
  final PrefFile sdkPrefs;

  public static PrefStore getInstance() {
    return PrefStore.instance;
  }

  public static void applyEdits(SharedPreferences.Editor editor) {
    // apply queues the disk write and returns at once, keeping the main thread unblocked; commit
    // writes synchronously, so off the main thread the value is stored when this returns.
    if(UiUtils.isMainThread()) {
      editor.apply();
    }
    else {
      editor.commit();
    }
  }

  public void runAfterInit(Runnable runnable) {
    Util.checkState("AppBrainPrefs init not called", this.state != 1);
    if(!InitQueue.tryEnqueue(this.deferredQueue, runnable)) {
      // Refused work goes to the UI thread here, while runNow runs it on the calling thread.
      UiUtils.runOnUiThread(runnable);
    }
  }

  public void initialize() {
    Util.checkState("multi-call to AppBrainPrefs.init()?", this.state == 1);
    // Set before the task starts, so a second initialize fails the state-1 check at once.
    this.state = 2;
    BackgroundAsyncTask.execute(new PrefsInitTask(this));
  }

  public void runInBackground(Runnable runnable) {
    Util.checkState("AppBrainPrefs init not called", this.state != 1);
    // Once the queue refuses, background work runs inline on a worker thread, or is handed to
    // BackgroundAsyncTask when called from the main thread.
    if(!InitQueue.tryEnqueue(this.readyQueue, runnable)) {
      if(!UiUtils.isMainThread()) {
        runnable.run();
      }
      else {
        BackgroundAsyncTask.execute(runnable);
      }
    }
  }

  public PersistentStore getSdkPrefs() {
    return PrefFile.storeOf(this.sdkPrefs);
  }

  public void runNow(Runnable runnable) {
    Util.checkState("AppBrainPrefs init not called", this.state != 1);
    if(!InitQueue.tryEnqueue(this.deferredQueue, runnable)) {
      runnable.run();
    }
  }

  public PersistentStore getIntPrefs() {
    return PrefFile.storeOf(this.intPrefs);
  }

  public PersistentStore getExtPrefs() {
    return PrefFile.storeOf(this.extPrefs);
  }

  static void markReady(PrefStore store) {
    store.state = 3;
  }
}

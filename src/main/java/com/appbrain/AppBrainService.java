package com.appbrain;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.cache.BackgroundAsyncTask;

import com.appbrain.core.AppLifecycleTracker;
import com.appbrain.core.BundleHandler;

/** Runs the SDK's periodic work when its alarm fires (before API 24, or when alarms are forced). */
public class AppBrainService extends Service {
  @Override
  public int onStartCommand(final Intent intent, int flags, final int startId) {
    AppLifecycleTracker.init(this);
    BackgroundAsyncTask.execute(new Runnable() {
      @Override
      public void run() {
        // The intent may be null, and the handler then gets null extras.
        BundleHandler.handle(intent == null ? null : intent.getExtras());
        // stopSelf(startId) stops the service only if no newer start came in meanwhile.
        stopSelf(startId);
      }
    });
    // The system does not restart the service if it is killed.
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}

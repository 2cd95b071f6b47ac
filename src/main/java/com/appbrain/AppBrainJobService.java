/*
 * Hands the job's extras to the bundle handler on a background thread and reports completion
 * itself.
 */
package com.appbrain;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Bundle;

import app.cache.BackgroundAsyncTask;

import com.appbrain.core.AppLifecycleTracker;
import com.appbrain.core.BundleHandler;

/** Runs the SDK's periodic work as a scheduled job. */
public class AppBrainJobService extends JobService {
  @Override
  public boolean onStartJob(final JobParameters params) {
    AppLifecycleTracker.init(this);
    BackgroundAsyncTask.execute(new Runnable() {
      @Override
      public void run() {
        // Job extras are a PersistableBundle while the handler takes a Bundle, so they are copied
        // into one.
        BundleHandler.handle(new Bundle(params.getExtras()));
        jobFinished(params, false);
      }
    });
    // True keeps the job alive until jobFinished is called from the background thread.
    return true;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    return false;
  }
}

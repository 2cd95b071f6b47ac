/*
 * Schedules one future wake-up of the SDK's background service, through AlarmManager or
 * JobScheduler. schedule picks the mechanism from the API level and the "forcealm" preference.
 * scheduleAlarm and scheduleJob first cancel the earlier wake-up they created, then set a new one
 * only for a non-negative delay. ensureScheduled re-arms with zero delay: on the alarm path
 * always, which replaces any pending alarm, and on the job path only when no AppBrainJobService
 * job is pending. scheduleJob works through trySchedule with a chain of fallbacks: persisted, then
 * not persisted, then with an adjusted latency.
 */
package com.appbrain.core;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Iterator;

import com.appbrain.AppBrainJobService;
import com.appbrain.AppBrainService;

import logging.SdkLog;
import app.cache.AppContextHolder;
import app.cache.PackageUtil;

public final class BackgroundJobs {
   /**
    * Builds and submits one job for AppBrainJobService. It returns the exception instead of
    * throwing, or null on success, so callers can retry with other arguments.
    */
   @TargetApi(21)
   private static Exception trySchedule(JobScheduler scheduler, long delay, boolean persisted) {
      Context context = AppContextHolder.getAppContext();

      JobInfo.Builder builder;
      try {
         // Every job built here shares this one id, so submitting again replaces a pending job
         // that has the same id.
         Integer jobId = AdSettings.getInstance().getJobId();
         // Fallback job id when none is configured
         if(jobId == null || jobId.intValue() == 0) {
            jobId = Integer.valueOf(1205629301);
         }
         ComponentName component = new ComponentName(context, AppBrainJobService.class);

         builder = new JobInfo.Builder(jobId.intValue(), component);
         builder.setPersisted(persisted);
         builder.setMinimumLatency(delay);
      } catch (Exception e) {
         return e;
      }

      double delayValue = (double)delay;
      // The deadline allows 10% of the delay plus one second past the minimum latency. For
      // example, delay 60000 gives a deadline of 67000 ms and delay 0 gives 1000 ms. The latency
      // was already set from the original value, so reusing the variable does not change it.
      delay = (long)(delayValue * 1.1D + 1000.0D);

      try {
         builder.setOverrideDeadline(delay);
         int result = scheduler.schedule(builder.build());
         // A failed schedule result is turned into an exception so that it leaves through the same
         // return path as a builder error.
         if(result != JobScheduler.RESULT_SUCCESS) {
            throw new IllegalStateException("JobScheduler failed: " + result);
         }
      } catch (Exception e) {
         return e;
      }

      return null;
   }

   // Alarms are used before API 24 or when the "forcealm" setting is 1
   public static void schedule(long delay) {
      boolean useAlarm = true;
      if(Build.VERSION.SDK_INT >= 24) {
         int state = ConfigState.state;
         if(AppPrefs.getInt(0, "forcealm") != 1) {
            useAlarm = false;
         }
      }

      // The delay is in milliseconds from now. A negative value reaches either method and only
      // cancels the pending wake-up.
      if(useAlarm) {
         scheduleAlarm(delay);
      } else {
         scheduleJob(delay);
      }

   }

   /**
    * Unlike schedule, the job path keeps an existing pending job and its timing, and adds an
    * immediate job only when none is found.
    */
   static void ensureScheduled() {
      boolean found = true;
      boolean useAlarm;
      if(Build.VERSION.SDK_INT >= 24) {
         int state = ConfigState.state;
         if(AppPrefs.getInt(0, "forcealm") != 1) {
            useAlarm = false;
         } else {
            useAlarm = true;
         }
      } else {
         useAlarm = true;
      }

      if(useAlarm) {
         scheduleAlarm(0L);
      } else {
         // The do-while stops at the first pending job whose service class is AppBrainJobService,
         // leaving found true. Running out of jobs sets found to false.
         Iterator jobs = ((JobScheduler)AppContextHolder.getAppContext().getSystemService("jobscheduler")).getAllPendingJobs().iterator();

         do {
            if(!jobs.hasNext()) {
               found = false;
               break;
            }
         } while(!TextUtils.equals(((JobInfo)jobs.next()).getService().getClassName(), AppBrainJobService.class.getName()));

         if(!found) {
            scheduleJob(0L);
            return;
         }
      }

   }

   /**
    * Request code 0 and the same plain service intent are used every time, so cancel matches the
    * alarm set by an earlier call and clears it before the new one.
    */
   private static void scheduleAlarm(long delay) {
      Context context = AppContextHolder.getAppContext();
      PendingIntent intent = PendingIntent.getService(context, 0, new Intent(context, AppBrainService.class), 0);
      AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
      alarmManager.cancel(intent);
      if(delay >= 0L) {
         // ELAPSED_REALTIME does not wake the device and counts from boot.
         alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delay, intent);
      }

   }

   /**
    * Cancels every pending job whose service is AppBrainJobService, whatever its id, before
    * submitting the replacement.
    */
   @TargetApi(21)
   private static void scheduleJob(long delay) {
      Context context = AppContextHolder.getAppContext();
      JobScheduler scheduler = (JobScheduler)context.getSystemService("jobscheduler");
      Iterator jobs = scheduler.getAllPendingJobs().iterator();

      while(jobs.hasNext()) {
         JobInfo job = (JobInfo)jobs.next();
         if(TextUtils.equals(job.getService().getClassName(), AppBrainJobService.class.getName())) {
            scheduler.cancel(job.getId());
         }
      }

      if(delay >= 0L) {
         boolean persisted;
         // Persisting a job across reboots needs RECEIVE_BOOT_COMPLETED. Persistence is requested
         // only when the app holds that permission.
         if(PackageUtil.getPackageManager().checkPermission("android.permission.RECEIVE_BOOT_COMPLETED", context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            persisted = true;
         } else {
            persisted = false;
         }

         long interval;
         Exception error;
         // Inside this labeled block, success returns at once. A failed persisted attempt is
         // retried once without persistence, and any other failure breaks out with the error kept.
         attempt: {
            error = trySchedule(scheduler, delay, persisted);
            if(error != null) {
               if(!persisted) {
                  break attempt;
               }

               error = trySchedule(scheduler, delay, false);
               if(error != null) {
                  break attempt;
               }
            }

            return;
         }

         // Retry with an interval the scheduler accepts
         if(delay == 0L || delay > 604800000L) {
            // Only out-of-range delays get a second round. For example, 0 becomes 1 ms and
            // anything over 604800000 ms is clamped to exactly that value. Other delays go
            // straight to logging.
            if(delay == 0L) {
               interval = 1L;
            } else {
               interval = 604800000L;
            }

            // The clamped attempt repeats the same order: persisted first when allowed, then not
            // persisted.
            error = trySchedule(scheduler, interval, persisted);
            if(error != null) {
               if(persisted) {
                  error = trySchedule(scheduler, interval, false);
                  if(error == null) {
                     SdkLog.info("Scheduling job succeeded, but interval had to be changed to " + interval);
                     return;
                  }
               }
            } else {
               SdkLog.info("Scheduling job succeeded, but interval had to be changed to " + interval);
               return;
            }
         }

         // Reached when every attempt has failed, and it logs the last error.
         SdkLog.error("scheduleJob", error);
      }
   }
}

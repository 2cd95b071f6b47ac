/*
 * Runnable with two roles chosen by kind. Kind 0 finishes a WebPage load by cancelling its
 * timeout, hiding progress and showing the error view unless that is configured off. Any other
 * kind starts the AppLifecycleTracker's monitor and, for apps that isInstalledFromPlayStore() does
 * not report as store-installed, checks the manifest and permissions. A failed check throws, and a
 * failed code-shrinking check logs and posts a warning.
 */
package com.appbrain.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;

import app.cache.AppContextHolder;
import app.cache.AppProperties;
import app.cache.PackageUtil;
import app.cache.UiUtils;

/** Finishes a web page load or checks for startup problems, depending on kind. */
final class StartupCheckTask implements Runnable {
  public final int kind;
  final Object payload;

  public StartupCheckTask(Object payload, int kind) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public void run() {  
    int kind = this.kind;
    final Object payload = this.payload;
    // The payload's type depends on kind: WebPage for 0 and AppLifecycleTracker for everything
    // else. A mismatched pair fails with a ClassCastException.
    switch (kind) {
      case 0:
        WebPage webPage = (WebPage) payload;
        webPage.cancelTimeout();
        WebPage.hideProgress(webPage);
        if (!AdLayouts.hidesErrorView()) {
          webPage.errorView.setVisibility(View.VISIBLE);
        }
      break;
      default:
        AppLifecycleTracker tracker = ((AppLifecycleTracker) payload);
        // The monitor starts before any check, so it runs even if a check below throws.
        tracker.monitor.start();
        boolean enableCheck = !AppProperties.get().isInstalledFromPlayStore();
        // Devices whose brand contains this string skip all checks below.
        if (Build.BRAND.contains("GeneralMobile")) {
          enableCheck = false;
        }
        if (enableCheck) {
          Context context = AppContextHolder.getAppContext();
          PackageManager pm = PackageUtil.getPackageManager();
          try {
            // Each missing component throws an IllegalStateException naming it. The first missing
            // one stops the checks that follow.
            try {
              pm.getActivityInfo(new ComponentName(context, "com.appbrain.AppBrainActivity"),
                  0 /* NO_FLAGS */);
            } catch (PackageManager.NameNotFoundException e) {
              throw new IllegalStateException("No AppBrainActivity defined in the manifest!");
            }
            try {
              pm.getServiceInfo(new ComponentName(context, "com.appbrain.AppBrainService"),
                  0 /* NO_FLAGS */);
            } catch (PackageManager.NameNotFoundException e) {
              throw new IllegalStateException("No AppBrainService defined in the manifest!");
            }
            // The job service is required only on API 21 and above.
            if (Build.VERSION.SDK_INT >= 21) {
              try {
                pm.getServiceInfo(new ComponentName(context, "com.appbrain.AppBrainJobService"),
                    0 /* NO_FLAGS */);
              } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException("No AppBrainJobService defined in the manifest!");
              }
            }
            int p = context.checkCallingOrSelfPermission("android.permission.INTERNET");
            if (p != PackageManager.PERMISSION_GRANTED) {
              throw new IllegalStateException("Add the INTERNET permission to your Android manifest!");
            }
            // The result is stored on the tracker. A failure only logs and posts a warning on the
            // UI thread instead of throwing.
            tracker.proguardOk = AppLifecycleTracker.checkProguardConfig();
            if (!tracker.proguardOk) {
              Log.e("AppBrain", "The AppBrain SDK requires changes to your "
                  + "ProGuard config! Please check " 
                  + "https://sdk-setup.example/guide "
                  + "for the correct AppBrain SDK setup.");
              UiUtils.post(new ProGuardWarning(context));
            }
          } catch (RuntimeException e) {
            Log.e("AppBrain", "Please check https://sdk-setup.example/guide for the correct AppBrain SDK setup.");
            throw e;
          }
        }
      break;
    }
  }
}

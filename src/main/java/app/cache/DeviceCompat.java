package app.cache;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Constructor;

import logging.SdkLog;

/**
 * Class for features that require newer APIs.
 */
@TargetApi(10)
public class DeviceCompat {
  /**
   * Lazily created once; the type is the API-18 compat, so all choices are subclasses of it.
   */
  private static JellyBeanMr2Compat instance = null;
  /**
   * Volatile cache, so one thread's result becomes visible to the others; a race only repeats the
   * check.
   */
  private static volatile Boolean instantAppCache = null;

  public DeviceCompat() {
  }

  public static synchronized DeviceCompat getInstance() {
    if (instance == null) {
      // Picks the most specific subclass for the running SDK level: 28+, 26+, 20+, else API 18.
      instance =
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new PieCompat()
              : Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new OreoCompat()
              : Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? new KitKatWatchCompat() : new JellyBeanMr2Compat();
    }
    return instance;
  }

  public int getCpuCount() {
    throw null;
  }

  public Notification.Builder createNotificationBuilder(Context context) {
    return new Notification.Builder(context);
  }

  /**
   * Creates a notification for this application.
   *
   * @param context The context for the notification.
   * @param title The title text for the notification.
   * @param message The content text for the notification.
   * @param contentIntent The content intent for the notification.
   */
  public Notification createNotification(Context context, String title, String message, PendingIntent contentIntent) {
    throw null;
  }

  /**
   * Creates the notification channel where the platform supports it; does nothing here.
   *
   * @param context     The context to create the channel for
   * @param name        Name to show in the system settings for the channel.
   * @param description Description of the channel.
   */
  public void createNotificationChannel(Context context, String name, String description) {
  }

  /**
   * Returns the screen size of the default display.
   */
  public Point getScreenSize(Context context) {
    throw null;
  }

  public int getAvailableStorageKb() {
    throw null;
  }

  /**
   * Uses reflection to get the default user agent. If this doesn't work for some reason, this will
   * return the http.agent system property.
   */
  public String getUserAgent(Context context) {
    try {
      Constructor<android.webkit.WebSettings> constructor =
          android.webkit.WebSettings.class.getDeclaredConstructor(Context.class, android.webkit.WebView.class);
      constructor.setAccessible(true);
      try {
        // A null WebView is passed to the hidden constructor; any failure falls back to
        // http.agent.
        return constructor.newInstance(context, null).getUserAgentString();
      } finally {
        // Restores accessibility even if newInstance throws.
        constructor.setAccessible(false);
      }
    } catch (Throwable e) {
      return System.getProperty("http.agent");
    }
  }

  /**
   * Returns the screen flags: 2 if the screen is on, 1 if it is off, 0 on failure.
   */
  public int getScreenFlags(Context context) {
    try {
      // Bit values: 2 means on, 1 means off, 0 means the query failed.
      return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn() ? 2 : 1;
    } catch (Throwable e) {
      SdkLog.error("Problem getting screenflags from pm", e);
    }
    return 0;
  }

  public Handler createHandler(Looper looper) {
    throw null;
  }

  public final boolean isInstantApp(Context context) {
    if (instantAppCache == null) {
      instantAppCache = checkInstantApp(context);
    }
    return instantAppCache;
  }

  protected boolean checkInstantApp(Context context) {
    try {
      context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  public void enableHardwareAcceleration(Activity activity) {
    throw null;
  }

  public void setBackground(View view, Drawable background) {
    view.setBackground(background);
  }

  public void pauseWebView(WebView webView) {
    throw null;
  }

  public void resumeWebView(WebView webView) {
    throw null;
  }

}

/*
 * Targets API 26 and above, where notifications need a channel. The builder and
 * createNotificationChannel use the same fixed channel id, so notifications built here post to the
 * channel created here. Instant-app detection asks the PackageManager directly;
 * DeviceCompat.isInstantApp caches the answer.
 */
package app.cache;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

@TargetApi(26)
public class OreoCompat extends KitKatWatchCompat {
  @Override
  public final Notification.Builder createNotificationBuilder(Context context) {
    return new Notification.Builder(context, "appbrain_channel");
  }

  @Override
  public final void createNotificationChannel(Context context, String name, String description) {
    // Created with low importance, using the caller's name and description.
    NotificationChannel channel = new NotificationChannel("appbrain_channel", name, NotificationManager.IMPORTANCE_LOW);
    channel.setDescription(description);
    NotificationManager manager = context.getSystemService(NotificationManager.class);
    manager.createNotificationChannel(channel);
  }

  @Override
  public final boolean checkInstantApp(Context context) {
    android.content.pm.PackageManager pm = PackageUtil.getPackageManager();
    return pm.isInstantApp();
  }
}

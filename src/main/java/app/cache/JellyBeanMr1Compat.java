/*
 * Reads the user agent from WebSettings.getDefaultUserAgent and falls back to the superclass's
 * lookup on any Throwable. The CPU count is the runtime's count of available processors.
 */
package app.cache;

import android.annotation.TargetApi;
import android.content.Context;
import android.webkit.WebSettings;

@TargetApi(17)
public class JellyBeanMr1Compat extends BaseCompat {
  @Override
  public final String getUserAgent(Context context) {
    try {
      return WebSettings.getDefaultUserAgent(context);
    } catch (Throwable e) {
      return super.getUserAgent(context);
    }
  }

  @Override
  public final int getCpuCount() {
    return Runtime.getRuntime().availableProcessors();
  }
}

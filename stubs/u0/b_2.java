// Stand-in for Play services' AdvertisingIdClient (obfuscated): a(context) is getAdvertisingIdInfo.
package u0;

import android.content.Context;

import java.io.IOException;

public final class b_2 {
  /** Play services are not part of this build, so no advertising id can be had. */
  public static a_2 a(Context context) throws IOException, M0.g_2 {
    // Always throws, unlike Play services, which return the id when installed.
    throw new M0.g_2("Google Play services are not available");
  }
}

/*
 * Reports free space on the data partition in KB.
 */
package app.cache;

import android.annotation.TargetApi;
import android.os.Environment;
import android.os.StatFs;

/**
 * Compat for Jelly Bean MR2 (API 18).
 */
@TargetApi(18)
public class JellyBeanMr2Compat extends JellyBeanMr1Compat {
  @Override
  public final int getAvailableStorageKb() {
    try {
      final StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
      final long availableBlocks = statFs.getAvailableBlocksLong();
      final long blockSize = statFs.getBlockSizeLong();
      // Available blocks times block size in bytes, divided by 1024 and capped at
      // Integer.MAX_VALUE before the int cast; for example, 1,000,000 blocks of 4096 bytes give
      // 4,000,000 KB. Any failure returns -1.
      return (int) Math.min(availableBlocks * blockSize / 1024, Integer.MAX_VALUE);
    } catch (Throwable e) {
      return -1;
    }
  }
}

/*
 * For Android 9 and up, creates handlers with Handler.createAsync, whose messages are not held
 * back by synchronization barriers.
 */
package app.cache;

import android.annotation.TargetApi;
import android.os.Handler;
import android.os.Looper;

/**
 * Compatibility class for Android 9.0+.
 */
@TargetApi(28)
public final class PieCompat extends OreoCompat {
  @Override
  public final Handler createHandler(Looper looper) {
    return Handler.createAsync(looper);
  }
}

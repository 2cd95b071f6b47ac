package tracking;

import android.os.SystemClock;
import android.view.View;

/** Passes clicks on to an optional listener and drops a repeat that follows within half a second. */
public final class ClickTracker {
  private final View.OnClickListener listener;
  /**
   * Starts 1000 ms back so the first click passes even while elapsedRealtime is still under 500.
   */
  private long lastClick = -1000;

  public ClickTracker(View.OnClickListener listener) {
    this.listener = listener;
  }

  /** Returns false for a repeated click. */
  public boolean onClick(View view) {
    long now = SystemClock.elapsedRealtime();
    if (now - lastClick < 500) {
      return false;
    }
    // Only accepted clicks move the window, so clicks repeated every 400 ms pass every other time.
    lastClick = now;
    if (listener != null) {
      listener.onClick(view);
    }
    return true;
  }
}

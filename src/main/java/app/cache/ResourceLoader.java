/*
 * Merges requests per URL: the first request for a URL starts a FetchTask, and later requests made
 * before it finishes only add their callback to the same list.
 */
package app.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ResourceLoader {
  final HashMap listeners = new HashMap();

  public final void request(String url, ResultCallback callback) {
    boolean hasPending = false;
    synchronized (this.listeners) {
      List cbs = (List) this.listeners.get(url);
      if (cbs != null) {
        cbs.add(callback);
        hasPending = true;
      } else {
        cbs = new ArrayList();
        cbs.add(callback);
        this.listeners.put(url, cbs);
      }
      if (!hasPending) {
        new FetchTask(this, url).start(new Void[]{null});
      }
    }
  }
}

/*
 * Fetches one URL in the background and hands the outcome to every callback the ResourceLoader has
 * registered for that URL.
 */
package app.cache;

import java.util.List;

final class FetchTask extends BackgroundAsyncTask {
  private final ResourceLoader loader;
  private final String url;

  public FetchTask(ResourceLoader loader, String url) {
    this.loader = loader;
    this.url = url;
  }

  @Override
  protected final Object doInBackground() {
    FetchResult result;
    try {
      HttpResponse resp = RemoteFetcher.getRemote(this.url);
      // A 404 and any thrown error both give a result with null data, so callbacks cannot tell
      // them apart.
      if (resp.getStatusCode() == 404) {
        result = new FetchResult(null);
      } else {
        result = new FetchResult(resp.getBody());
      }
      return result;
    } catch (Throwable e) {
      result = new FetchResult(null);
      return result;
    }
  }

  @Override
  protected final void onPostExecute(Object result) {
    FetchResult fetchResult = (FetchResult) result;
    synchronized (this.loader.listeners) {
      List listeners = (List) this.loader.listeners.get(this.url);
      if (listeners != null) {
        for (ResultCallback listener : (List<ResultCallback>) listeners) {
          listener.accept(fetchResult);
        }
      }
      // The entry is removed after notifying, so the next request for this URL starts a fresh
      // fetch instead of joining a finished one.
      this.loader.listeners.remove(this.url);
    }
  }
}

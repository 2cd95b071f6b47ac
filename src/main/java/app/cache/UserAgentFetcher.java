/*
 * Gets the user agent from the DeviceCompat chosen for this API level, using the application
 * context, and passes it to the callback on the calling thread.
 */
package app.cache;

final class UserAgentFetcher implements Runnable {
  final ResultCallback callback;

  UserAgentFetcher(ResultCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    String userAgent = DeviceCompat.getInstance().getUserAgent(AppContextHolder.getAppContext());
    callback.accept(userAgent);
  }
}

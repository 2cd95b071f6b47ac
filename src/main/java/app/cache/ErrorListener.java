package app.cache;

public interface ErrorListener {
  // Called when a package manager query fails
  void onError(Throwable error);
}

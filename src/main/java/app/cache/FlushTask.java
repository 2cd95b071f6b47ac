package app.cache;

final class FlushTask implements Runnable {
  final AppProperties owner;

  FlushTask(AppProperties owner) {
    this.owner = owner;
  }

  /**
   * Forces the owner's install time to be computed on this thread.
   */
  @Override public void run() {
    this.owner.installedSince.get();
  }
}

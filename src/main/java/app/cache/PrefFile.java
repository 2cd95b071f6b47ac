package app.cache;

/**
 * One named preference file of PrefStore; the store behind it is opened on first use.
 */
final class PrefFile {
  private final String name;

  PrefFile(PrefStore owner, String name) {
    this.name = name;
  }

  /**
   * Uses the app context, so the store does not hold on to any activity.
   */
  static PersistentStore storeOf(PrefFile file) {
    return PersistentStore.open(AppContextHolder.getAppContext(), file.name);
  }
}

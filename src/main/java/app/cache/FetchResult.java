/*
 * Holds fetched bytes; data is null when the fetch found nothing or failed.
 */
package app.cache;

public final class FetchResult {
  private final byte[] data;

  public FetchResult(byte[] d) {
    this.data = d;
  }

  public final byte[] getData() {
    return this.data;
  }
}

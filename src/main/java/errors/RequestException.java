package errors;

/** A server request that failed. */
public class RequestException extends Exception {
  /**
   * Checked, so every caller of a request must handle or declare it; the cause holds the
   * underlying failure.
   */
  public RequestException(Throwable cause) {
    super(cause);
  }
}

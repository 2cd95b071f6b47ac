package exceptions;

import errors.RequestException;

/** A fetch from the server that failed. */
public final class FetchException extends RequestException {
  /**
   * Being a RequestException lets methods that declare only RequestException, such as
   * ApiClient.send, pass fetch failures on.
   */
  public FetchException(Throwable cause) {
    super(cause);
  }
}

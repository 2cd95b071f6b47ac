package app.codec;

import java.io.IOException;

/** The data read does not have the shape DataWriter gives it. */
public final class BadDataException extends IOException {
  /**
   * An IOException, so callers that catch read failures catch this too.
   */
  public BadDataException(String message) {
    super(message);
  }
}

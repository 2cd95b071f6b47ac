package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class ErrorInfo {
  /** Closes the stream if there is one; a failing close is ignored. */
  public static void closeQuietly(Closeable c) {
    // A null stream is skipped, so this can run in a finally block before the stream was opened.
    if (c != null) {
      try {
        c.close();
      } catch (IOException e) {
      }
    }
  }

  /** Reads the stream to its end. */
  public static byte[] readFully(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    int n;
    // read returns -1 only at end of stream, so this blocks until the stream ends.
    while ((n = in.read(buffer)) != -1) {
      out.write(buffer, 0, n);
    }
    // The stream is left open; the caller closes it.
    return out.toByteArray();
  }
}

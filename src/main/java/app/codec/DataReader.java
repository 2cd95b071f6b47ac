/*
 * Wraps a stream in a DataInputStream and turns an early end of data into BadDataException, so
 * callers see one exception type for malformed input; other IO errors pass through unchanged.
 */
package app.codec;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads what DataWriter wrote; a negative length or data that ends too early is bad data.
 */
public final class DataReader {
  private final DataInputStream in;

  private DataReader(InputStream in) {
    this.in = new DataInputStream(in);
  }

  public static DataReader create(InputStream in) {
    return new DataReader(in);
  }

  public String readString() throws IOException {
    try {
      // The length counts UTF-8 bytes, not characters, matching what writeString puts first.
      int length = in.readInt();
      if (length < 0) {
        throw new BadDataException("negative string length " + length);
      }
      byte[] bytes = new byte[length];
      // readFully waits for all length bytes or throws EOFException, which is caught below.
      in.readFully(bytes);
      return new String(bytes, StandardCharsets.UTF_8);
    } catch (EOFException e) {
      throw new BadDataException("data ends inside a string");
    }
  }

  public long readLong() throws IOException {
    try {
      return in.readLong();
    } catch (EOFException e) {
      throw new BadDataException("data ends inside a long");
    }
  }
}

/*
 * Wraps the stream in a DataOutputStream; nothing marks value types, so reads must follow the
 * write order.
 */
package app.codec;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes strings (byte length, then UTF-8) and longs (eight bytes, big-endian) for DataReader.
 */
public final class DataWriter {
  private final DataOutputStream out;

  private DataWriter(OutputStream out) {
    this.out = new DataOutputStream(out);
  }

  public static DataWriter create(OutputStream out) {
    return new DataWriter(out);
  }

  public void writeString(String s) throws IOException {
    // The length is in bytes, so "é" is written as length 2 followed by its two UTF-8 bytes.
    byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
    out.writeInt(bytes.length);
    out.write(bytes);
  }

  public void writeLong(long v) throws IOException {
    out.writeLong(v);
  }

  /**
   * Closing the writer also closes the wrapped stream.
   */
  public void close() throws IOException {
    out.close();
  }
}

// Stand-in for protobuf-lite's ByteString (obfuscated): i(bytes, offset, length) is copyFrom.
package e0;

import com.google.protobuf.ByteString;

public final class x_2 {
  final ByteString bytes;

  private x_2(ByteString bytes) {
    this.bytes = bytes;
  }

  public static x_2 i(byte[] bytes, int offset, int length) {
    return new x_2(ByteString.copyFrom(bytes, offset, length));
  }
}

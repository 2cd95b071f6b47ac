// Stand-in for protobuf-lite's message base (obfuscated GeneratedMessageLite): y() is toBuilder, c() is toByteArray.
package e0;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class U_2 extends FieldTable {
  protected U_2(J_2 from) {
    super(from);
  }

  public abstract J_2 y();

  public final byte[] c() {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    CodedOutputStream out = CodedOutputStream.newInstance(bytes);
    try {
      writeTo(out);
      out.flush();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return bytes.toByteArray();
  }
}

// Stand-in for protobuf-lite's Parser (obfuscated): b(bytes) is parseFrom, failing unchecked.
package e0;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.function.Function;

public final class j0_2 {
  private final Function<J_2, U_2> factory;

  /** factory is given null and returns an empty message, which the parser then fills. */
  public j0_2(Function<J_2, U_2> factory) {
    this.factory = factory;
  }

  public Object b(byte[] bytes) {
    try {
      return parse(CodedInputStream.newInstance(bytes));
    } catch (IOException e) {
      throw new IllegalArgumentException("bad message", e);
    }
  }

  public U_2 parseFrom(InputStream in) throws IOException {
    return parse(CodedInputStream.newInstance(in));
  }

  private U_2 parse(CodedInputStream in) throws IOException {
    U_2 message = factory.apply(null);
    message.readFrom(in);
    return message;
  }
}

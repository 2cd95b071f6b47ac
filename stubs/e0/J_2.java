// Stand-in for protobuf-lite's builder base (obfuscated GeneratedMessageLite.Builder): m() is build.
package e0;

import java.util.function.Function;

public class J_2 extends FieldTable {
  private final Function<J_2, U_2> factory;

  /** Starts from a copy of the message's fields (none for null); factory makes the built message. */
  public J_2(U_2 from, Function<J_2, U_2> factory) {
    super(from);
    this.factory = factory;
  }

  public U_2 m() {
    return factory.apply(this);
  }
}

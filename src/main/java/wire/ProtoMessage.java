/*
 * Implemented by ClientRequest, whose toByteArray returns the result of c().
 */
package wire;

public interface ProtoMessage {
  byte[] toByteArray();
}

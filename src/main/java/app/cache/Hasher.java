package app.cache;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests: the same input gives the same result on every run and device.
 */
public final class Hasher {
  public static byte[] hash(byte[] data) {
    try {
      return MessageDigest.getInstance("MD5").digest(data);
    } catch (NoSuchAlgorithmException e) {
      // Every Java platform must provide MD5, so this is not expected to happen.
      throw new IllegalStateException(e);
    }
  }

  /** The first eight bytes of the digest of the UTF-8 text, big-endian. */
  public static long hash(String text) {
    byte[] digest = hash(text.getBytes(StandardCharsets.UTF_8));
    long value = 0;
    for (int i = 0; i < 8; i++) {
      // Example: digest bytes 01 02 03 04 05 06 07 08 give 0x0102030405060708; the & 0xff stops
      // bytes above 0x7f from sign-extending.
      value = (value << 8) | (digest[i] & 0xff);
    }
    return value;
  }
}

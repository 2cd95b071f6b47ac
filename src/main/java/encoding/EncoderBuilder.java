package encoding;

/** Settings of an {@link Encoder}: the clock that stamps the messages. */
public final class EncoderBuilder {
  long now() {
    // Wall-clock milliseconds since the epoch, so it jumps if the device clock is changed.
    return System.currentTimeMillis();
  }
}

package encoding;

import wire.ProtoBuilder;

/** Readies a message builder for encoding. */
public final class Encoder {
  private final EncoderBuilder settings;

  public Encoder(EncoderBuilder settings) {
    this.settings = settings;
  }

  public void prepare(ProtoBuilder builder) {
    // The clock is read on every call, so each prepared message carries the time it was prepared.
    builder.setTime(settings.now());
  }
}

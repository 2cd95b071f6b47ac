/*
 * Fills an ImpressionData field by field: the context in 1, pending packages in 2, an invalid
 * count in 3, the status in 4 and a duration in 5. Each setter returns the builder for chaining,
 * and build casts the result of m() to ImpressionData.
 */
package proto;

import java.util.List;

public final class ImpressionDataBuilder extends e0.J_2 {
  ImpressionDataBuilder(ImpressionData from) {
    super(from, ImpressionData::new);
  }

  public ImpressionDataBuilder setAdContext(CommonParams context) {
    set(1, context);
    return this;
  }

  public ImpressionDataBuilder setPending(List packageNames) {
    set(2, packageNames);
    return this;
  }

  public ImpressionDataBuilder setIndex(int invalidCount) {
    set(3, invalidCount);
    return this;
  }

  /** The status is the one required field. */
  public boolean isReady() {
    // Checks field 4 alone, so a builder with every other field unset still reports ready.
    return has(4);
  }

  public String getStatus() {
    return string(4);
  }

  public ImpressionDataBuilder setStatus(String status) {
    set(4, status);
    return this;
  }

  public ImpressionDataBuilder setDuration(long millis) {
    set(5, millis);
    return this;
  }

  public ImpressionDataBuilder clear() {
    clearFields();
    return this;
  }

  public ImpressionData build() {
    return (ImpressionData) m();
  }
}

/*
 * Reads and builds an offer list message: a status in field 1 and two parallel repeated fields,
 * packages in field 2 and offer ids in field 3. parseFrom reads a stream through PARSER, and
 * newBuilder and y both hand out a Builder. The Builder's addOffer appends to both lists in one
 * call, so one index names one offer.
 */
package proto;

import java.io.IOException;
import java.io.InputStream;

/** The offers an offerwall page shows: its status and, per offer, the package and offer id. */
public final class ImpData extends e0.U_2 {
  private static final e0.j0_2 PARSER = new e0.j0_2(ImpData::new);

  ImpData(e0.J_2 from) {
    super(from);
  }

  public static ImpData parseFrom(InputStream in) throws IOException {
    return (ImpData) PARSER.parseFrom(in);
  }

  public static Builder newBuilder() {
    return new Builder(null);
  }

  @Override
  public Builder y() {
    return new Builder(this);
  }

  public String getStatus() {
    return string(1);
  }

  public int getCount() {
    // Counts field 2 only, which matches field 3 while offers come in through addOffer.
    return list(2).size();
  }

  public String getPackage(int index) {
    return string(2, index);
  }

  public String getOfferId(int index) {
    return string(3, index);
  }

  public static final class Builder extends e0.J_2 {
    Builder(ImpData from) {
      super(from, ImpData::new);
    }

    public Builder setStatus(String status) {
      set(1, status);
      return this;
    }

    public Builder addOffer(String packageName, String offerId) {
      add(2, packageName);
      add(3, offerId);
      return this;
    }
  }
}

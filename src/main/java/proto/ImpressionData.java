package proto;

/** The report of one offerwall impression: the packages offered, the status and the time shown. */
public final class ImpressionData extends AdInfoRequest {
  /**
   * Extends AdInfoRequest; its fields are set through ImpressionDataBuilder.
   */
  public static final e0.j0_2 PARSER = new e0.j0_2(ImpressionData::new);

  ImpressionData(e0.J_2 from) {
    super(from);
  }

  public static ImpressionDataBuilder newBuilder() {
    return new ImpressionDataBuilder(null);
  }

  @Override
  public ImpressionDataBuilder y() {
    return new ImpressionDataBuilder(this);
  }
}

/*
 * A request read back by field number: field 1 as a RequestInfo context and field 4 as the ad id.
 * AdRequestBuilder writes fields 1 to 4, and y starts one from this request.
 */
package proto;

/** A request for banner ads, sent with action "ba". */
public final class BannerRequest extends e0.U_2 {
  public static final e0.j0_2 PARSER = new e0.j0_2(BannerRequest::new);

  BannerRequest(e0.J_2 from) {
    super(from);
  }

  public static AdRequestBuilder newBuilder() {
    return new AdRequestBuilder(null);
  }

  @Override
  public AdRequestBuilder y() {
    return new AdRequestBuilder(this);
  }

  public RequestInfo getContext() {
    return (RequestInfo) message(1, RequestInfo.PARSER);
  }

  public String getAdId() {
    return string(4);
  }
}

package proto;

/** Builds a {@link BannerRequest}. */
public final class AdRequestBuilder extends e0.J_2 {
  AdRequestBuilder(BannerRequest from) {
    super(from, BannerRequest::new);
  }

  /**
   * Field numbers here must match the getters of BannerRequest: getContext reads field 1 and
   * getAdId reads field 4.
   */
  public AdRequestBuilder setAdContext(CommonParams context) {
    set(1, context);
    return this;
  }

  /** The EventType number of what the banners are for. */
  public AdRequestBuilder setSource(int source) {
    set(2, source);
    return this;
  }

  /** The banner design asked for; null for any. */
  public AdRequestBuilder setDesign(Integer design) {
    set(3, design);
    return this;
  }

  public AdRequestBuilder setAdId(String adId) {
    set(4, adId);
    return this;
  }
}

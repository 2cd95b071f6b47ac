package api;

/** A request to open the offerwall: where it comes from and the context it is opened in. */
public final class OfferwallRequest {
  /**
   * Both fields stay null until their setters run; the class checks nothing.
   */
  private AdSource source;
  private String adContext;

  public void setSource(AdSource source) {
    this.source = source;
  }

  /** Where in the app the request comes from, such as a banner's placement; passed to the page. */
  public void setAdContext(String adContext) {
    this.adContext = adContext;
  }

  public AdSource getSource() {
    return source;
  }

  public String getAdContext() {
    return adContext;
  }
}

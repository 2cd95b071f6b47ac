/*
 * Answer to a banner request: a repeated list of Ad messages in field 1, or an HTML banner in
 * field 2 with its click URL prefix in field 3. Each Ad keeps five strings in fields 1 to 5,
 * written by AdBuilder and read back by its getters.
 */
package proto;

/** The answer to the "ba" action: the ads to show. */
public final class BannerResponse extends e0.U_2 {
  private static final e0.j0_2 PARSER = new e0.j0_2(BannerResponse::new);

  BannerResponse(e0.J_2 from) {
    super(from);
  }

  public static e0.j0_2 parser() {
    return PARSER;
  }

  public static Builder newBuilder() {
    return new Builder(null);
  }

  @Override
  public Builder y() {
    return new Builder(this);
  }

  /**
   * Counts the raw entries of field 1 without parsing them; valid getAds indexes run from 0 to
   * this count minus 1.
   */
  public int getAdsCount() {
    return list(1).size();
  }

  public Ad getAds(int index) {
    // Parses the whole list with Ad.PARSER, then picks one entry by index.
    return (Ad) messages(1, Ad.PARSER).get(index);
  }

  /** An HTML banner, shown instead of the ads. */
  public boolean hasHtml() {
    return has(2);
  }

  public String getHtml() {
    return string(2);
  }

  /** The click URL prefix of the HTML banner. */
  public String getBaseUrl() {
    return string(3);
  }

  public static final class Builder extends e0.J_2 {
    Builder(BannerResponse from) {
      super(from, BannerResponse::new);
    }

    /**
     * Appends, so getAds(i) returns the i-th ad added.
     */
    public Builder addAds(Ad ad) {
      add(1, ad);
      return this;
    }

    /**
     * Writes the HTML and its base URL in one call, so this builder never sets one without the
     * other.
     */
    public Builder setHtml(String html, String baseUrl) {
      set(2, html);
      set(3, baseUrl);
      return this;
    }
  }

  /** One app to show: its image URL template, click URL prefix, icon, title and short text (id). */
  public static final class Ad extends e0.U_2 {
    static final e0.j0_2 PARSER = new e0.j0_2(Ad::new);

    Ad(e0.J_2 from) {
      super(from);
    }

    public static AdBuilder newBuilder() {
      return new AdBuilder(null);
    }

    @Override
    public AdBuilder y() {
      return new AdBuilder(this);
    }

    public String getContent() {
      return string(1);
    }

    public String getBaseUrl() {
      return string(2);
    }

    public String getImageUrl() {
      return string(3);
    }

    public String getTitle() {
      return string(4);
    }

    public String getId() {
      return string(5);
    }
  }

  public static final class AdBuilder extends e0.J_2 {
    AdBuilder(Ad from) {
      super(from, Ad::new);
    }

    public AdBuilder setContent(String content) {
      set(1, content);
      return this;
    }

    public AdBuilder setBaseUrl(String url) {
      set(2, url);
      return this;
    }

    public AdBuilder setImageUrl(String url) {
      set(3, url);
      return this;
    }

    public AdBuilder setTitle(String title) {
      set(4, title);
      return this;
    }

    public AdBuilder setId(String id) {
      set(5, id);
      return this;
    }
  }
}

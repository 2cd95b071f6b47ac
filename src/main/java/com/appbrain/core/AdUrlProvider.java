package com.appbrain.core;

import app.cache.ValueProvider;
import proto.BannerRequest;
import util.UrlUtils;

/**
 * The offerwall URL: the page's endpoint with the "ow" request, device context included, as its
 * data parameter, and the app's extras. Building the context blocks, so this runs off the UI thread.
 */
final class AdUrlProvider implements ValueProvider {
  private final OfferwallPage page;

  AdUrlProvider(OfferwallPage page) {
    this.page = page;
  }

  @Override
  public Object get() {
    // The open-wall request is built here, with device context, which is why this must not run on
    // the UI thread.
    String data = OfferwallPage.buildPostData(
        page.builderAdapter.buildOpenWall(BannerRequest.newBuilder().m()));
    UrlBuilder extras = new UrlBuilder();
    extras.setParams(AdLayouts.encode(page.options.getExtras()));
    // After page.url come "&", the data, then the extras string, in that order.
    return UrlUtils.appendParams(new StringBuilder(page.url), "&" + data + extras, "");
  }
}

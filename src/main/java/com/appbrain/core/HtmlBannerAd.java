/*
 * Builds a banner ad from a WebView that renders the response's HTML and exposes an
 * OfferWallBridge, wired to a BannerListener, to page scripts under the name appbrain. create
 * returns null when no WebView can be made. The ad URL is the response's base URL with the
 * request's parameters and html=1 appended.
 */
package com.appbrain.core;

import android.content.Context;
import android.webkit.WebView;
import app.cache.UiUtils;
import app.cache.WebViewUtil;
import util.UrlUtils;

public final class HtmlBannerAd extends AdFactory {
	private final ClickHandler content;

	private HtmlBannerAd(WebView webView, String url) {
		super();
		this.content = new WebViewClickHandler(webView, url, webView);
	}

	static HtmlBannerAd create(Context context, AdRequest request, AdResponse response) {
		WebView webView = WebViewUtil.createWebView(context);
		if (webView == null) {
			return null;
		} else {
			WebViewUtil.configureSettings(webView);
			webView.loadData(response.getHtml(), "text/html", "UTF-8");
			OfferWallBridge bridge = new OfferWallBridge(UiUtils.findActivity(context), false, new BannerListener(context, request), request.getSettings());
			webView.addJavascriptInterface(bridge, "appbrain");
			
			UrlBuilder builder = new UrlBuilder();
			// Settings and encoded extras go into the URL only when the request has settings.
			// Without settings, the extras are left out.
			if(request.getSettings() != null) {
				builder.setSettings(request.getSettings().toParams());
				builder.setParams(AdLayouts.encode(request.getExtras()));
			}
			
			String url = UrlUtils.appendParams(new StringBuilder().append(response.getBaseUrl()), builder.toString(), "&html=1");
			return new HtmlBannerAd(webView, url);
		}
	}

	@Override
	public final ClickHandler createAd(int width, int height) {
		// A zero width or height yields null. Any other size returns the same single handler.
		return width != 0 && height != 0 ? this.content : null;
	}
}

/*
 * Runnable that ends a pending page load. It clears the page's timeout and progress, shows the
 * error view unless that is configured off, and closes the page only when the URL counts as final.
 */
package com.appbrain.core;

import android.view.View;

/** Runs when a page load has not completed after its timeout. */
final class LoadCompletionTask implements Runnable {
  final WebPage host;
  final String url;

  LoadCompletionTask(WebPage host, String url) {
    this.host = host;
    this.url = url;
  }

  @Override
  public void run() {
    WebPage webPage = host;
    webPage.cancelTimeout();
    WebPage.hideProgress(webPage);
    if (!AdLayouts.hidesErrorView()) {
      webPage.errorView.setVisibility(View.VISIBLE);
    }
    // If the error view was made visible just above, this condition fails. The page is therefore
    // closed only when the error view stays hidden and the URL matches the target under the
    // redirect rules.
    if (!webPage.isClosed() && webPage.errorView.getVisibility() != View.VISIBLE
        && UrlHelper.isFinalUrl(webPage.getTargetUrl(), url, webPage.redirectRules)) {
      webPage.close();
    }
  }
}

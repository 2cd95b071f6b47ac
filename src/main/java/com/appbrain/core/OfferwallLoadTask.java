package com.appbrain.core;

import app.cache.BackgroundAsyncTask;

/** Works out the offerwall URL off the UI thread, then loads it unless the page has closed. */
final class OfferwallLoadTask extends BackgroundAsyncTask {
  private final OfferwallPage page;
  private final UrlLoadTask load;

  OfferwallLoadTask(OfferwallPage page, UrlLoadTask load) {
    this.page = page;
    this.load = load;
  }

  @Override
  protected Object doInBackground() {
    // Any wait on the gate happens here, off the UI thread.
    return page.loadGate.get();
  }

  @Override
  protected void onPostExecute(Object url) {
    // The page may have closed during the wait; in that case nothing loads.
    if (!page.isClosed()) {
      load.run();
    }
  }
}

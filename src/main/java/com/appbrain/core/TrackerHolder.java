package com.appbrain.core;

import app.cache.PrefStore;

/** Reports taps on overlay ads to the server as counted events. */
final class TrackerHolder {
  static final TrackerHolder tracker = new TrackerHolder();

  void track(String placement, String label, String adUnit) {
    // Sent in the background as one count under "click/<placement>/<label>/<adUnit>".
    PrefStore.getInstance().runInBackground(new ReportEventTask(EventService.instance,
        "click/" + placement + "/" + label + "/" + adUnit, 1));
  }
}

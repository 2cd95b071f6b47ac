package com.appbrain.core;

/** Once the overlay has moved in over the title, shows the call to action on it. */
final class OverlayTextTask implements Runnable {
  private final OverlayAttacher attacher;
  private final String cta;
  private final String title;

  OverlayTextTask(OverlayAttacher attacher, String cta, String title) {
    this.attacher = attacher;
    this.cta = cta;
    this.title = title;
  }

  @Override
  public void run() {
    attacher.overlay.setText(cta);
    // The content description joins both parts, e.g. "Title: Install".
    attacher.overlay.setContentDescription(title + ": " + cta);
  }
}

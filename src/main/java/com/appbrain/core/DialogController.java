package com.appbrain.core;

/** An ad dialog reporting to the listener registered under its id; cancelling it closes the ad. */
final class DialogController {
  private final int listenerId;

  DialogController(int listenerId) {
    this.listenerId = listenerId;
  }

  /**
   * Runs when the dialog is cancelled, such as by the back key.
   */
  static void handleCancel(DialogController controller) {
    EventListenerRegistry.dispatch(controller.listenerId, 2);
  }
}

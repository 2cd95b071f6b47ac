package com.appbrain.core;

/** Says whether an answer that arrives may still be shown. */
interface ResponseChecker {
  /**
   * Asked when the answer arrives, not when the request starts.
   */
  boolean isAllowed();
}

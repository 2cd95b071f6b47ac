/*
 * Attaches the common request parameters to outgoing messages. Only RequestHolder and
 * RequestWrapper messages receive them; any other message is left unchanged.
 */
package com.appbrain.core;

import proto.CommonParams;
import proto.RequestHolder;
import proto.RequestWrapper;

/**
 * Message Handler to handle every request of message type.
 */
final class MessageHandler extends RequestBuilder {
  MessageHandler() {
    super(0);
  }

  @Override
  public final void fillRequest(e0.J_2 message, CommonParams request) {
    if (message instanceof RequestHolder) {
      ((RequestHolder) message).setRequest(request);
    } else if (message instanceof RequestWrapper) {
      ((RequestWrapper) message).setRequest(request);
    }
  }
}

/*
 * Singleton client for the update action. It sends an UpdateRequest to the main API endpoint under
 * action "up" and parses the reply bytes as an UpdateResponse.
 */
package com.appbrain.core;

import errors.RequestException;
import messages.OutgoingMessage;
import net.ApiClient;
import proto.UpdateRequest;
import proto.UpdateResponse;
import transport.Payload;

/**
 * Client for fetching update.
 */
public final class UpdateClient extends ApiClient {
  private static UpdateClient instance;
  private final RequestBuilder handler;

  UpdateClient() {
    super(ServerUrls.apiEndpoint);
    handler = new MessageHandler();
  }

  @Override
  protected final Payload createPayload(OutgoingMessage req, String action) {
    // Payload building is delegated to the MessageHandler created in the constructor.
    return handler.buildForType(req, action);
  }

  public static synchronized UpdateClient getInstance() {
    if (instance == null) {
      instance = new UpdateClient();
    }
    return instance;
  }

  final UpdateResponse fetchUpdate(UpdateRequest req) throws RequestException {
    byte[] resultData = send(req, "up");
    // A null reply yields null rather than an exception, so callers must check for it.
    if (resultData == null) {
      return null; // Nothing to do.
    }
    return UpdateResponse.parseFrom(resultData);
  }
}

/*
 * Narrows ServerFetcher to OutgoingMessage: the final buildRequest casts each message and hands it
 * to createPayload, and send goes straight to fetch, so a subclass only supplies the payload
 * wrapping.
 */
package net;

import app.cache.UrlConfig;
import errors.RequestException;
import messages.OutgoingMessage;
import transport.Payload;

/** A {@link ServerFetcher} for {@link OutgoingMessage}s. */
public abstract class ApiClient extends ServerFetcher {
  protected ApiClient(UrlConfig endpoint) {
    super(endpoint);
  }

  protected abstract Payload createPayload(OutgoingMessage message, String action);

  @Override
  protected final Payload buildRequest(e0.U_2 message, String action) {
    // The cast holds for calls through send, which only passes OutgoingMessages.
    return createPayload((OutgoingMessage) message, action);
  }

  protected byte[] send(OutgoingMessage message, String action) throws RequestException {
    return fetch(message, action);
  }
}

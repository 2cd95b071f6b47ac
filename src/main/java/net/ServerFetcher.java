package net;

import app.cache.RequestSender;
import app.cache.UrlConfig;
import exceptions.FetchException;
import transport.Payload;

/**
 * Posts a message, wrapped in the request envelope, to {@code <endpoint><action>}; the body is
 * gzipped on the way out and the answer gunzipped by the transport.
 */
public abstract class ServerFetcher {
  private final RequestSender sender;

  protected ServerFetcher(UrlConfig endpoint) {
    // One sender per fetcher, bound to this endpoint for the fetcher's lifetime.
    sender = new RequestSender(endpoint);
  }

  /** Wraps the message for the given action. */
  protected abstract Payload buildRequest(e0.U_2 message, String action);

  /** Returns the answer's bytes, or null when the server answered without a body. */
  protected byte[] fetch(e0.U_2 message, String action) throws FetchException {
    // The body is built outside the try, so a failure while building propagates without being
    // wrapped in FetchException.
    byte[] body = buildRequest(message, action).m().c();
    try {
      return sender.post(action, body);
    } catch (Exception e) {
      // The sender rethrows its last IOException unchecked.
      throw new FetchException(e);
    }
  }
}

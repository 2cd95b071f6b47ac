package com.appbrain.core;

import exceptions.FetchException;
import net.ServerFetcher;
import rpc.ClientRequestBuilder;

/** Fetches ads from the server. */
public final class ProtoFetcher extends ServerFetcher {
  private static ProtoFetcher instance;
  private final DefaultBuilderAdapter requestHelper = new DefaultBuilderAdapter();

  private ProtoFetcher() {
    super(ServerUrls.adApiEndpoint);
  }

  /**
   * Returns a per process singleton instance of ProtoFetcher.
   */
  public static synchronized ProtoFetcher getInstance() {
    // Synchronized, so concurrent first calls still create only one instance.
    if (instance == null) {
      instance = new ProtoFetcher();
    }
    return instance;
  }

  @Override
  protected ClientRequestBuilder buildRequest(e0.U_2 message, String action) {
    return requestHelper.buildForType(message, action);
  }

  /**
   * Sends an events request; returns null if no response was received.
   */
  public proto.AppListResponse fetchEvents(proto.EventsRequest request) throws FetchException {
    e0.j0_2 parser = proto.AppListResponse.parser();
    // The second argument is the request type sent to the server; events, ad info and banners each
    // use their own.
    byte[] response = fetch(request, "ev");
    // A missing response becomes null rather than a parse of empty bytes.
    return (proto.AppListResponse) (response == null ? null : parser.b(response));
  }

  /**
   * Sends an ad info request; returns null if no response was received.
   */
  public proto.AppListResponse fetchAdInfo(proto.AdInfoRequest request) throws FetchException {
    e0.j0_2 parser = proto.AppListResponse.parser();
    byte[] response = fetch(request, "ai");
    return (proto.AppListResponse) (response == null ? null : parser.b(response));
  }

  /**
   * Fetches banner ads; returns null if no response was received.
   */
  public proto.BannerResponse fetchBanner(proto.BannerRequest request) throws FetchException {
    e0.j0_2 parser = proto.BannerResponse.parser();
    byte[] response = fetch(request, "ba");
    return (proto.BannerResponse) (response == null ? null : parser.b(response));
  }
}

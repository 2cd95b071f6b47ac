package com.appbrain.core;

import com.google.protobuf.ByteString;

import java.util.Collections;
import java.util.List;

import rpc.ClientRequest;
import rpc.ClientRequestBuilder;

/** Builds ad requests that can be sent to the server. A request can be ad specific or generic. */
public abstract class RequestBuilder {
  /**
   * Extras are always null here, so requests are built without extras.
   */
  private final List extras = null;
  private final RequestInfoBuilder defaults = RequestInfoBuilder.create();

  public RequestBuilder() {
    this(0);
  }

  public RequestBuilder(int i) {}

  /**
   * Sets the ad target specific fields of the ad request.
   */
  public abstract void fillRequest(e0.J_2 request, proto.CommonParams commonParams);

  /**
   * Builds a request with the ad target specific fields of the ad request filled in.
   * @param adUnit specifies the ad target of the current request.
   * @return a client request to be sent to the server
   */
  public final ClientRequestBuilder buildForType(e0.U_2 adUnit, String action) {
    // Generic requests use asynchronously gathered request info.
    return buildRequest(adUnit, action, defaults.buildRequestAsync(extras));
  }

  /** Builds the open wall request using blocking request info. */
  public final ClientRequestBuilder buildOpenWall(e0.U_2 adUnit) {
    // The open wall request blocks until full request info is available and always uses type "ow".
    proto.CommonParams requestContext = defaults.buildRequestBlocking(extras);
    return buildRequest(adUnit, "ow", requestContext);
  }

  private ClientRequestBuilder buildRequest(
      e0.U_2 adUnit, String action, proto.CommonParams requestContext) {
    // Copies the ad unit into a builder, lets the subclass fill it, then wraps its serialized
    // bytes with the type.
    e0.J_2 request = adUnit.y();
    fillRequest(request, requestContext);
    ClientRequestBuilder req = ClientRequest.newBuilder();
    byte[] rdata = request.m().c();
    req.setData(ByteString.copyFrom(rdata, 0, rdata.length));
    req.setType(action);
    return req;
  }

  public final void checkExtras() {
    if (extras == null) {
      Collections.emptyList();
    }
  }
}

package api;

import adid.AdIdentifier;

/** Where an offerwall request comes from: the ad id it is shown for. */
public interface AdSource {
  AdIdentifier getAdId();
}

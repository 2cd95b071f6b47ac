package api;

/** Callback the app can be handed for ad events; the SDK's default one does nothing. */
public interface AdCallback {
}

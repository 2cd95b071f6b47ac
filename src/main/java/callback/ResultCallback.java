package callback;

/** Outcome of the consent flow. */
public interface ResultCallback {
    void onError(String message, String stackTrace);

    void onFailure(String message, String stackTrace);

    void onComplete();
}

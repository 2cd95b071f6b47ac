package app.cache;

/**
 * Status code and body of one HTTP answer; the body is null when there was none to read.
 */
public final class HttpResponse {
  private final int statusCode;
  private final byte[] body;

  public HttpResponse(int statusCode, byte[] body) {
    this.statusCode = statusCode;
    // The array is kept as given, not copied, so the caller and this object share it.
    this.body = body;
  }

  public final int getStatusCode() {
    return statusCode;
  }

  public final byte[] getBody() {
    return body;
  }
}

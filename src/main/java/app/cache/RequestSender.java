/*
 * POSTs a body to one of several configured base URLs, retrying on server errors and I/O failures.
 * hostIndex is shared by all calls on an instance and guarded by its lock. It starts at a random
 * host and moves to the next after each failed attempt. After three failed attempts the last error
 * is thrown unchecked.
 */
package app.cache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public final class RequestSender {
    private final UrlConfig config;
    /**
     * -1 means no host has been chosen yet, so post picks a random one.
     */
    private int hostIndex = -1;

    static {
        new RequestSenderInit();
    }

    public RequestSender(UrlConfig config) {
        this.config = config;
    }

    private synchronized void advanceHost(int hostCount) {
        // Wraps around, e.g. with 3 hosts index 2 moves to 0.
        hostIndex = (hostIndex + 1) % hostCount;
    }

    public final byte[] post(String path, byte[] body) {
        IOException e;
        ArrayList<String> uris = config.getUrls();
        e = null;

        for (int attempt = 0; attempt < 3; attempt++) {
            String remoteUrl;

            synchronized (this) {
                // Also reselects when the URL list is shorter than the saved index; an empty list
                // makes Random.nextInt throw IllegalArgumentException.
                if (hostIndex < 0 || hostIndex >= uris.size()) {
                    hostIndex = new Random().nextInt(uris.size());
                }

                remoteUrl = uris.get(hostIndex) + path;
            }

            try {
                HttpResponse httpResponse = RemoteFetcher.postRemote(remoteUrl, body);
                // 200 returns the body, 204 returns null, and any other code is an error.
                if (httpResponse.getStatusCode() == 200) {
                    return httpResponse.getBody();
                } else if (httpResponse.getStatusCode() == 204) {
                    return null;
                } else {
                    IOException responseError = new IOException("bad response " + httpResponse.getStatusCode());
                    // Client errors are not retried on another host.
                    if (httpResponse.getStatusCode() < 500) {
                        // Codes below 500, including redirects and 2xx codes other than 200 and
                        // 204, stop at once.
                        e = responseError;
                        break;
                    }
                    e = responseError;
                }
            } catch (IOException ioException) {
                e = ioException;
            }
            advanceHost(uris.size());
        }
        // Each attempt either returns or sets e, so e is non-null here, e.g. three 503 responses
        // throw the third one.
        throw sneakyThrow(e);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original exception is thrown as is; the throw at the call
        // site only satisfies the compiler.
        throw (T) thrown;
    }
}

/*
 * Turns the bytes of a fetch result into a Bitmap and hands it to ImageLoader.deliver, which
 * treats a null bitmap as a failed load.
 */
package app.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;

// Decodes a FetchResult's bytes into a Bitmap.
final class DecodeCallback implements ResultCallback {
    final ImageLoader imageLoader;
    final String url;
    final boolean hideOnFailure;

    DecodeCallback(ImageLoader loader, String url) {
        this.imageLoader = loader;
        this.url = url;
        // Always true, so a failed decode hides the views still waiting on this URL.
        this.hideOnFailure = true;
    }

    @Override
    public final void accept(Object value) {
        Bitmap bitmap = null;
        FetchResult result = (FetchResult) value;
        if (result != null && result.getData() != null) {
            try {
                // decodeStream returns null for bytes it cannot decode, which takes the same
                // failure path as a null result or null data.
                bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(result.getData()));
            } catch (OutOfMemoryError oom) {
                // After an OutOfMemoryError the bitmap stays null, so deliver caches this URL as
                // failed.
                System.gc();
            } catch (Exception e) {
                // ignore
            }
        }
        // Runs once per accept whether decoding worked or not, so the URL's pending views and
        // callbacks are released either way.
        ImageLoader.deliver(imageLoader, bitmap, url, hideOnFailure);
    }
}

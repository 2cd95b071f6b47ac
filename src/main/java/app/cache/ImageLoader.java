/*
 * Loads images by URL into ImageViews and callbacks, keeping at most one download per URL in
 * flight. load and loadWithoutCallback forward to loadInternal on the main thread. There, a cache
 * hit is applied at once; otherwise the view and callback join per-URL pending lists, and the
 * first caller for a URL starts the request with a DecodeCallback. That callback calls deliver,
 * which updates the cache, the views still mapped to the URL and every waiting callback, then
 * clears the URL's pending entries. All shared maps are read and changed while holding the
 * loader's monitor.
 */
package app.cache;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

// Asynchronous image loader. Cached → immediate/pending, in-flight →
// append, otherwise registers pending views/callbacks and fetches the URL.
public final class ImageLoader {
    /**
     * Created lazily by getInstance under the class lock and never replaced afterwards.
     */
    private static ImageLoader instance;

    /**
     * A key here means a download for that URL is in flight, so later requests only append and
     * start nothing new; the list may be empty when only callbacks wait.
     */
    private final HashMap pendingViews = new HashMap();      // url -> List<ImageView>
    /**
     * Every callback registered for a URL, including those added while its download runs; deliver
     * clears the entry.
     */
    private final HashMap pendingCallbacks = new HashMap();  // url -> List<ResultCallback>
    /**
     * The URL each view last asked for. deliver touches only views whose entry still equals the
     * delivered URL, so a reused view is not given a stale image; weak keys let views be collected
     * while a request is pending.
     */
    private final WeakHashMap viewUrls = new WeakHashMap();  // ImageView -> url
    /**
     * Sentinel cached for URLs whose load failed and compared by identity; while it stays cached,
     * a repeat load hides the view and answers null without fetching again.
     */
    private final Bitmap placeholder = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
    private SoftCache memoryCache;
    private final ResourceLoader downloader;
    /**
     * Zero until the first successful decode sets it in deliver.
     */
    private int maxPixels;

    private ImageLoader() {
        memoryCache = new SoftCache();
        downloader = new ResourceLoader();
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private synchronized void loadInternal(ImageView view, String url, ResultCallback callback) {
        // Any other thread is refused because the view updates below happen inline.
        if (!UiUtils.isMainThread()) {
            throw new IllegalStateException("Call imagedownloader on the UI thread only.");
        }
        if (view != null) {
            // Recorded before anything else, so even an empty or cached URL replaces an older
            // request's claim on this view.
            viewUrls.put(view, url);
        }
        // An empty or null URL gives the callback null and leaves the view's visibility and image
        // as they were; its mapping now points at the empty URL, so no earlier download will
        // update it.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.accept(null);
            }
            return;
        }
        Bitmap cached = (Bitmap) memoryCache.get(url);
        if (cached != null) {
            // A real bitmap is shown; the placeholder marks an earlier failure and hides the view.
            if (cached != placeholder) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    view.setImageBitmap(cached);
                }
                if (callback != null) {
                    callback.accept(cached);
                }
            } else {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                if (callback != null) {
                    callback.accept(null);
                }
            }
            if (view != null) {
                // A cache hit is final, so the mapping is dropped and no pending delivery for
                // another URL can overwrite this view.
                viewUrls.remove(view);
                return;
            }
            return;
        }
        // Callbacks are queued before the in-flight check, so they are kept whether this call
        // starts the download or joins one.
        if (callback != null) {
            List l = (List) pendingCallbacks.get(url);
            if (l == null) {
                l = new ArrayList();
                pendingCallbacks.put(url, l);
            }
            l.add(callback);
        }
        List pv = (List) pendingViews.get(url);
        // A download for this URL is already running, so this call only joins it.
        if (pv != null) {
            if (view != null) {
                pv.add(view);
            }
            return;
        }
        ArrayList nv = new ArrayList();
        if (view != null) {
            nv.add(view);
        }
        // The list is registered even when empty, so a later caller with no view still joins
        // instead of fetching again.
        pendingViews.put(url, nv);
        downloader.request(url, new DecodeCallback(this, url));
    }

    /**
     * Static, but it holds the loader's monitor, the same lock the load methods take, so the
     * pending maps never change mid-update.
     */
    static void deliver(ImageLoader loader, Bitmap bitmap, String url, boolean hideOnFailure) {
        synchronized (loader) {
            if (bitmap == null) {
                // Caching the placeholder makes later loads of this URL fail at once without a new
                // request.
                loader.memoryCache.put(url, loader.placeholder);
                List pv = (List) loader.pendingViews.get(url);
                if (pv != null) {
                    Iterator it = pv.iterator();
                    while (it.hasNext()) {
                        ImageView v = (ImageView) it.next();
                        // Views remapped to another URL are skipped and keep their new mapping.
                        if (v != null && url.equals(loader.viewUrls.get(v))) {
                            // A failed fetch hides views only when hideOnFailure is true. The mapping
                            // is cleared in either case.
                            if (hideOnFailure) {
                                v.setVisibility(View.GONE);
                            }
                            loader.viewUrls.remove(v);
                        }
                    }
                }
                List lc = (List) loader.pendingCallbacks.get(url);
                if (lc != null) {
                    Iterator cit = lc.iterator();
                    while (cit.hasNext()) {
                        ResultCallback rc = (ResultCallback) cit.next();
                        // Each callback is guarded so one that throws does not stop the rest.
                        try {
                            rc.accept(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                loader.pendingViews.remove(url);
            } else {
                if (loader.maxPixels == 0) {
                    // The limit is the pixel count of a 160 by 160 square after
                    // DensityUtil.roundToPx; if that returns 320, the limit is 102400.
                    loader.maxPixels = DensityUtil.roundToPx(160.0F) * DensityUtil.roundToPx(160.0F);
                }
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                // Larger bitmaps are still shown and delivered, only not cached: with a 102400
                // limit, 320 by 320 is cached but 400 by 300 (120000) is not.
                if (w * h <= loader.maxPixels) {
                    loader.memoryCache.put(url, bitmap);
                }
                List pv = (List) loader.pendingViews.get(url);
                if (pv != null) {
                    Iterator it = pv.iterator();
                    while (it.hasNext()) {
                        ImageView v = (ImageView) it.next();
                        if (v != null && url.equals(loader.viewUrls.get(v))) {
                            loader.viewUrls.remove(v);
                            v.setVisibility(View.VISIBLE);
                            v.setImageBitmap(bitmap);
                        }
                    }
                }
                List lc = (List) loader.pendingCallbacks.get(url);
                if (lc != null) {
                    Iterator cit = lc.iterator();
                    while (cit.hasNext()) {
                        ResultCallback rc = (ResultCallback) cit.next();
                        try {
                            rc.accept(bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                loader.pendingViews.remove(url);
            }
            // Removing both entries ends the in-flight state, so the next load of this URL hits
            // the cache or starts a fresh download.
            loader.pendingCallbacks.remove(url);
        }
    }

    /**
     * Both entry points hold the monitor and forward; a null view with a callback loads without
     * touching any view.
     */
    public final synchronized void load(ImageView view, String url, ResultCallback callback) {
        loadInternal(view, url, callback);
    }

    public final synchronized void loadWithoutCallback(ImageView view, String url) {
        loadInternal(view, url, null);
    }
}

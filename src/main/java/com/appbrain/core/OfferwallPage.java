/*
 * Shows an offerwall in a WebView overlay. onCreateView reads the options and placement from the
 * bundle and picks the endpoint URL. It builds the WebView with a JavaScript bridge named "adApi",
 * clears its cache when needed and lays a progress box over it. It then starts loading through
 * loadContent. loadContent runs a UrlLoadTask at once when loadGate is ready, or otherwise hands
 * it to an OfferwallLoadTask; the loaded flag stops a second load. The static helpers let
 * collaborating classes hide the progress box, retry an empty load and mark the URL as loaded.
 */
package com.appbrain.core;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cache.AppProperties;
import app.cache.BackgroundAsyncTask;
import app.cache.DensityUtil;
import app.cache.DeviceCompat;
import app.cache.LazyValue;
import app.cache.PersistentStore;
import app.cache.PrefStore;
import app.cache.WebViewUtil;

import encoding.Encoder;
import encoding.EncoderBuilder;
import wire.ProtoBuilder;
import wire.ProtoMessage;

import proto.EventType;

import logging.SdkLog;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

public final class OfferwallPage extends AdOverlayPage {
    private static final Encoder ENCODER = new Encoder(new EncoderBuilder());
    /**
     * isFullScreen returns true only for these four placements; every other placement, including
     * BANNER, is shown as a non-full-screen overlay.
     */
    private static final Set FULL_SCREEN_PLACEMENTS = Collections.unmodifiableSet(new HashSet(Arrays.asList(new EventType[]{EventType.SKIPPED_INTERSTITIAL, EventType.DIRECT, EventType.USER_COMEBACK_INTERSTITIAL_EVENT, EventType.ACTIVITY_STARTED_INTERSTITIAL_EVENT})));
    private OfferWallBridge bridge;
    LinearLayout container;
    Bundle data;
    OfferwallOptions options;
    EventType placement;
    long startTime = SystemClock.elapsedRealtime();
    final DefaultBuilderAdapter builderAdapter;
    private boolean loaded = false;
    /**
     * loadContent checks isInitialized on this value to choose between loading at once and loading
     * in the background.
     */
    LazyValue loadGate = new LazyValue(new AdUrlProvider(this));
    String url;
    WebView webView;

    static void readStartTime(OfferwallPage page) {
        long startTime = page.startTime;
    }

    static void hideProgress(OfferwallPage page) {
        // The progress box is left alone once the page is closed, and it is not hidden a second
        // time if it is already GONE.
        if (!page.isClosed() && page.container.getVisibility() != View.GONE) {
            page.container.setVisibility(View.GONE);
        }
    }

    /** Loads the page again when the first load has shown no progress yet. */
    static void retryLoad(OfferwallPage page) {
        // A progress of 0 means nothing has arrived yet, so reloading cannot interrupt a page that
        // is partly drawn.
        if (!page.isClosed() && page.webView.getProgress() == 0) {
            page.webView.reload();
        }
    }

    static void onUrlLoaded(OfferwallPage page) {
        page.loaded = true;
    }

    /**
     * Turns a proto builder into a form body. It prepares the builder with the shared encoder,
     * serialises the message to bytes and gzips them. The result is Base64 in the URL-safe
     * alphabet with no padding and no line breaks, prefixed with "data=". A gzip failure is
     * swallowed, and the body then holds only the bytes written so far.
     */
    static String buildPostData(ProtoBuilder protoBuilder) {
        ENCODER.prepare(protoBuilder);
        byte[] bytes = ((ProtoMessage) protoBuilder.build()).toByteArray();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(bytes);
            gZIPOutputStream.flush();
            // The stream has to be closed before the buffer is read, because close writes the gzip
            // trailer; reading earlier would give an incomplete archive.
            gZIPOutputStream.close();
        } catch (Exception ignored) {
        }
        return "data=" + Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private void loadContent(boolean loadAsync) {
        // loaded is set here only on the synchronous path; the background path relies on
        // onUrlLoaded to set it.
        if (!this.loaded) {
            UrlLoadTask urlLoadTask = new UrlLoadTask(this);
            if (this.loadGate.isInitialized()) {
                urlLoadTask.run();
                this.loaded = true;
            } else if (loadAsync) {
                new OfferwallLoadTask(this, urlLoadTask).start(new Void[0]);
            }
        }
    }

    @Override
    protected final View onCreateView(Bundle bundle, Bundle savedState) {
        this.data = bundle;
        this.options = (OfferwallOptions) bundle.getSerializable("intlop");
        // Without options there is no view at all, and a null return leaves bridge and webView
        // unset.
        if (this.options == null) {
            SdkLog.error("Can't show offerwall without options");
            return null;
        }
        // A bundle with no "src" entry is treated as UNKNOWN_SOURCE.
        this.placement = EventType.forNumber(bundle.getInt("src", EventType.UNKNOWN_SOURCE.getNumber()));
        // NO_PLAY_STORE both switches the endpoint here and turns off tracking on the bridge
        // further down.
        if (this.placement == EventType.NO_PLAY_STORE) {
            this.url = ServerUrls.noPlayEndpoint.toString();
        } else {
            this.url = ServerUrls.offerwallEndpoint.toString();
        }
        BackgroundAsyncTask.execute(new ViewRefreshTask(this));
        this.webView = WebViewUtil.createWebView(getContext());
        // If WebViewUtil could not create a WebView, there is no view and no bridge.
        if (this.webView == null) {
            return null;
        }
        this.bridge = new OfferWallBridge(getActivity(), true, new AdJsBridge(this), this.options.getAdOptions());
        if (this.placement == EventType.NO_PLAY_STORE) {
            this.bridge.setNoTracking();
        }
        int defaultSize = AdServices.defaultSize;
        PersistentStore sdkPrefs = PrefStore.getInstance().getSdkPrefs();
        long currentTimeMillis = System.currentTimeMillis();
        // A missing entry reads as 0, which marks a first run.
        long lastClear = sdkPrefs.getLong("last_cache_clear", 0);
        // Clear the WebView cache when the last clear is more than three days old
        if (lastClear != 0 && currentTimeMillis >= lastClear) {
            // 259200000 ms is 3 × 24 × 3600 × 1000, so three days. For example, with lastClear at
            // 1000 and now at 1000 + 259200001, the cache is cleared and now is stored. With now
            // at lastClear + 5000, currentTimeMillis is reset to lastClear.
            if (currentTimeMillis > lastClear + 259200000L) {
                this.webView.clearCache(true);
            } else {
                currentTimeMillis = lastClear;
            }
        }
        // The preference is written only when the stored value changes. That happens on first run,
        // when the clock is behind lastClear (stored without clearing), and after a three-day
        // clear.
        if (currentTimeMillis != lastClear) {
            SharedPreferences.Editor edit = sdkPrefs.edit();
            edit.putLong("last_cache_clear", currentTimeMillis);
            edit.apply();
        }
        WebViewUtil.configureSettings(this.webView);
        WebSettings settings = this.webView.getSettings();
        settings.setSupportZoom(false);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // The bridge is added before any loadContent call, so scripts on the loaded page can
        // already reach it as adApi.
        this.webView.addJavascriptInterface(this.bridge, "adApi");
        this.webView.setWebChromeClient(new OfferwallChromeClient(this));
        // Colour 0 is fully transparent, so whatever lies behind the overlay shows through until
        // the page draws.
        this.webView.setBackgroundColor(0);
        this.webView.setWebViewClient(new OfferwallWebViewClient(this));
        this.webView.setVerticalScrollBarEnabled(true);
        this.webView.setHorizontalScrollBarEnabled(false);
        // The container must exist before the first loadContent, because hideProgress reads it.
        this.container = new LinearLayout(getContext());
        // With false this loads only when loadGate is already initialized; otherwise the load
        // waits for the second call.
        loadContent(false);
        LinearLayout linearLayout = this.container;
        // 16 dp, converted to pixels, is used as the corner radius, the padding and the gap above
        // the text.
        int roundToPx = DensityUtil.roundToPx(16.0f);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(-2013265920);
        gradientDrawable.setCornerRadius((float) roundToPx);
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        // setIndeterminateTintList exists only from API 21, so older devices keep the default
        // spinner colour.
        if (Build.VERSION.SDK_INT >= 21) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(-3355444));
        }
        TextView textView = new TextView(getContext());
        textView.setText(LocalizedStrings.get(25, AppProperties.get().getLanguage()));
        textView.setTextColor(-3355444);
        textView.setPadding(0, roundToPx, 0, 0);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        DeviceCompat.getInstance().setBackground(linearLayout, gradientDrawable);
        linearLayout.setPadding(roundToPx, roundToPx, roundToPx, roundToPx);
        linearLayout.addView(progressBar, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(textView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // AdLayouts.createLayout combines the WebView and the progress box into the returned
        // layout.
        RelativeLayout createLayout = AdLayouts.createLayout(this.webView, this.container);
        // With true, a load that did not happen above is started in the background; the loaded
        // flag stops it if the synchronous load already ran.
        loadContent(true);
        return createLayout;
    }

    @Override
    protected final String getName() {
        return "offerwall";
    }

    @Override
    protected final boolean isFullScreen() {
        return FULL_SCREEN_PLACEMENTS.contains(this.placement);
    }

    @Override
    protected final boolean onBackPressed() {
        // Back steps through the WebView history first; false lets the host handle back once there
        // is no history left.
        if (!this.webView.canGoBack()) {
            return false;
        }
        this.webView.goBack();
        return true;
    }

    @Override
    protected final void onDestroy() {
        this.webView.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    protected final void onPause() {
        DeviceCompat.getInstance().pauseWebView(this.webView);
    }

    @Override
    protected final void onResume() {
        DeviceCompat.getInstance().resumeWebView(this.webView);
        OfferWallBridge bridge = this.bridge;
        // bridge is null when onCreateView returned before creating it, so the null check keeps
        // onResume from failing.
        if (bridge != null) {
            bridge.resume();
        }
    }

    OfferwallPage(AdHost adHost) {
        super(adHost);
        Math.random();
        ((NoOpCallback) AdServices.instance.getCallback()).getClass();
        Double.parseDouble(PrefStore.getInstance().getExtPrefs().getString("log_offerwall_chance", "0.0"));
        int minVersion = ClientConstants.minVersion;
        this.builderAdapter = new DefaultBuilderAdapter(0);
    }
}

/*
 * Drives the SDK's screens against SdkServer. These are the offerwall page and its JavaScript
 * bridge, banners built from a fetched answer, and the layout and HTML banners that open the
 * offerwall. The tests also cover the alert dialog, the click redirect page and its timeout, the
 * update check, and how EventListenerRegistry delivers ad events to a listener. setUp gives each
 * test a resumed activity to host these screens and rebinds the SDK to the test's application.
 * Most checks read the next activity the application started through started, which takes that
 * intent off the queue.
 */
package com.appbrain.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

import app.cache.AppContextHolder;
import com.privanex.spray.Launcher;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import proto.Alert;
import proto.EventType;
import proto.UpdateResponse;
import sdkserver.SdkServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkScreensTest {
  private Activity host;

  @Before
  public void setUp() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
    SdkServer.pointSdkAt(RuntimeEnvironment.getApplication());
    AppLifecycleTracker.init(RuntimeEnvironment.getApplication());
    // Each test has an application of its own; the SDK keeps the first one's otherwise.
    AppContextHolder.init(RuntimeEnvironment.getApplication());
    // setup creates, starts and resumes the activity, and every screen below is shown on it.
    host = Robolectric.buildActivity(Activity.class).setup().get();
  }

  private static Intent started() {
    // Each call consumes the intent, so two calls in a row see two different starts.
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  @Test
  public void offerwallPageScriptShowsClicksAndClosesWithItsReport() throws Exception {
    AdLayouts.showOfferwall(host);
    Activity page = SdkExample.openNext();
    assertTrue(SdkExample.url(page).startsWith(SdkServer.start() + "/offerwall/?data="));
    OfferWallBridge adApi = SdkExample.adApi(page);
    String html = SdkExample.read(SdkExample.url(page));

    // Pulls the impression string from the page's own script, the text between var imp=' and the
    // next quote, and passes it as the page would.
    adApi.setImpressionParams(html.replaceFirst("(?s).*var imp='([^']*)'.*", "$1"));
    Launcher.waitMs(100);
    // The first call lists the three offers and a second call returns "false", so the list is
    // handed out only once.
    assertEquals("[\"offer0\",\"offer1\",\"offer2\"]", adApi.getShowableOffers());
    assertEquals("false", adApi.getShowableOffers());
    Matcher offer = SdkExample.OFFER.matcher(html);
    offer.find();
    // Clicks the first offer in the HTML, passing its regex groups 3 and 1; the click opens that
    // package's store page.
    adApi.appClicked(offer.group(3), offer.group(1), "", "", 0);
    Launcher.waitMs(100);
    assertEquals("market://details?id=com.example.paintbox", started().getDataString());

    long settingsTime = AppPrefs.getInstance().getRemoteSettingsTime();
    adApi.close();
    // Waits up to 200 × 50 ms = 10 s for the report sent on close to bring back settings, seen as
    // a later remote settings time.
    for (int i = 0; i < 200 && AppPrefs.getInstance().getRemoteSettingsTime() == settingsTime; i++) Launcher.waitMs(50);
    assertTrue(page.isFinishing());
    assertTrue(AppPrefs.getInstance().getRemoteSettingsTime() > settingsTime);
  }

  @Test
  public void bannersRenderOneFetchedAnswerAndTheLayoutBannerOpensTheOfferwall() throws Exception {
    AdRequest banner = SdkExample.banner("menu");
    // The classic design, which the server's items (with content) keep: the banner image alone.
    banner.setDesign(3);
    List<AdFactory> two = SdkExample.load(banner, 2);
    // Loading two factories from one request gives both the same item, so a single fetched answer
    // feeds both banners.
    assertSame(((SingleAppBannerRenderer) two.get(0)).item, ((SingleAppBannerRenderer) two.get(1)).item);
    ClickHandler ad = SdkExample.createAd(two.get(0));
    // Polls up to 10 s for the banner image to load into the view.
    for (int i = 0; i < 200 && !SdkExample.describe(ad.view).contains("image"); i++) Launcher.waitMs(50);
    assertEquals("image 320x50", SdkExample.describe(ad.view));
    assertTrue(ad.clickUrl.startsWith(SdkServer.start() + "/click?app=com.example."));

    // A banner built by AdLayoutFactory opens the offerwall on click instead, tagged with the
    // BANNER event number.
    SdkExample.createAd(AdLayoutFactory.create(host, banner)).view.performClick();
    Intent wall = started();
    assertEquals("com.appbrain.AppBrainActivity", wall.getComponent().getClassName());
    assertEquals(EventType.BANNER.getNumber(), wall.getIntExtra("src", 0));

    // The "html-menu" banner renders in a WebView whose "appbrain" JavaScript interface can open
    // the offerwall as well.
    WebView html = (WebView) SdkExample.createAd(SdkExample.load(SdkExample.banner("html-menu"), 1).get(0)).view;
    ((OfferWallBridge) shadowOf(html).getJavascriptInterface("appbrain")).showOfferWall();
    Launcher.waitMs(50);
    wall = started();
    assertEquals("com.appbrain.AppBrainActivity", wall.getComponent().getClassName());
    assertEquals(EventType.BANNER.getNumber(), wall.getIntExtra("src", 0));
  }

  @Test
  public void alertShowsOncePerActivityAndReportsWhetherItsLinkWasFollowed() throws Exception {
    Alert alert = SdkExample.fetchUpdate().getAlert();
    List<Boolean> results = new ArrayList<>();
    AlertCallback callback = new AlertCallback("test") {
      @Override
      void onResult(Alert a, boolean accepted) {
        results.add(accepted);
      }
    };
    // Showing the same alert twice on one activity leaves a single open dialog.
    AlertManager.showAlert(host, alert, callback);
    AlertManager.showAlert(host, alert, callback);
    assertEquals(1, AlertManager.openAlerts.size());
    AppAlertDialog dialog = (AppAlertDialog) AlertManager.openAlerts.iterator().next();
    WebViewClient page = shadowOf(dialog.webView).getWebViewClient();
    // The page load is finished by hand through the WebView's client, after which the dialog is
    // showing.
    page.onPageFinished(dialog.webView, alert.getUrl());
    assertTrue(dialog.isShowing());

    // Following the store link starts it and is reported as accepted, giving the first true in
    // results.
    page.shouldOverrideUrlLoading(dialog.webView, "market://details?id=com.privanex.spray");
    Launcher.waitMs(50);
    assertEquals("market://details?id=com.privanex.spray", started().getDataString());

    // Once the first dialog is gone, a new one can open; cancelling it reports false and empties
    // openAlerts.
    AlertManager.showAlert(host, alert, callback);
    dialog = (AppAlertDialog) AlertManager.openAlerts.iterator().next();
    shadowOf(dialog.webView).getWebViewClient().onPageFinished(dialog.webView, alert.getUrl());
    dialog.cancel();
    Launcher.waitMs(50);
    assertEquals(Arrays.asList(true, false), results);
    assertTrue(AlertManager.openAlerts.isEmpty());
  }

  private WebPage redirectPage(String app, WebView web, View error) throws Exception {
    // Builds the page for a click URL and loads it; where the server redirects decides which of
    // the two tests' outcomes follows.
    String url = SdkServer.start() + "/click?app=" + app;
    WebPage page = SdkExample.redirectPage(host, web, new ProgressBar(host), error, url);
    SdkExample.load(web, url);
    return page;
  }

  @Test
  public void redirectPageOpensTheFinalStoreUrl() throws Exception {
    WebPage page = redirectPage("com.example.stencils", new WebView(host), new TextView(host));
    assertEquals("market://details?id=com.example.stencils", started().getDataString());
    assertTrue(page.isClosed());
  }

  @Test
  public void redirectPageGivesUpWithItsErrorViewAfterTheTimeout() throws Exception {
    View error = new TextView(host);
    WebPage page = redirectPage("com.example.gone", new WebView(host), error);
    // The error view stays hidden until main-looper time reaches the "rred_t" timeout (10000 ms
    // unless settings hold another value); then it shows and the page stays open.
    assertEquals(View.GONE, error.getVisibility());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppPrefs.getInt(10000, "rred_t")));
    assertEquals(View.VISIBLE, error.getVisibility());
    assertFalse(page.isClosed());
  }

  @Test
  public void updateCheckReturnsTheServersAnswer() throws Exception {
    UpdateResponse answer = SdkExample.fetchUpdate();
    assertTrue(answer.getSettings().getIntEntriesCount() > 0);
    assertTrue(answer.getAlert().getUrl().startsWith(SdkServer.start() + "/alert/"));
    assertEquals(2, answer.getInterstitialsList().size());
  }

  @Test
  public void listenerGetsItsEventsOnceEachOnTheUiThread() throws Exception {
    List<String> events = new ArrayList<>();
    int ad = EventListenerRegistry.register(SdkExample.listener("ad", events));
    // Six dispatched codes produce only three callbacks, so repeated codes are not delivered
    // again, and each callback runs on the UI thread.
    SdkExample.dispatch(ad, 1, 3, 1, 3, 2, 1);
    assertEquals(Arrays.asList("presented (UI thread)", "clicked (UI thread)",
        "dismissed, clicked true (UI thread)"), events);
  }

  @Test
  public void closeBeforePresentationIsAFailure() throws Exception {
    List<String> events = new ArrayList<>();
    // Code 2 arriving before any presentation reaches the listener as a failure, and the 1 after
    // it is not delivered as a presentation.
    SdkExample.dispatch(EventListenerRegistry.register(SdkExample.listener("ad", events)), 2, 1);
    assertEquals(Arrays.asList("failed ERROR (UI thread)"), events);
  }
}

/*
 * Drives an ad SDK end to end inside a Robolectric test and prints what each step shows. main
 * passes the command-line job names through a system property, runs the single test and exits 0
 * only if it passed. run starts the game through Launcher, then runs each named job in order. Each
 * job loads or fetches ads from the local SdkServer, opens the activities the SDK asks for, and
 * prints the result. Because Robolectric's WebView runs no scripts, the jobs call the pages'
 * JavaScript bridges directly and read page HTML over plain HTTP to get the values a script would
 * use. The app field is set once in run and used by every instance job, while the static helpers
 * poll with Launcher.waitMs until asynchronous results arrive.
 */
package com.appbrain.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import adid.AdIdentifier;
import api.AdError;
import api.AdEventListener;
import app.cache.DensityUtil;
import com.privanex.spray.Launcher;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import proto.Alert;
import proto.EventType;
import proto.InterstitialEvent;
import proto.PrefEntry;
import proto.UpdateRequest;
import proto.UpdateResponse;
import sdkserver.SdkServer;

/**
 * Runs the SDK's jobs as an app would, in the game started under Robolectric, and prints what each
 * gives. Jobs: offerwall, banners, alert, interstitial, webpage, update, events. Robolectric's
 * WebView runs no pages, so the example plays their part: the page script's calls and the loads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkExample {
  /**
   * Matches an offer entry in the page HTML: group 1 is its key, group 2 its title and group 3 its
   * impression string, so "offer3:{title:'Paint',imp:'abc'" gives offer3, Paint and abc.
   */
  static final Pattern OFFER = Pattern.compile("(offer\\d+):\\{title:'([^']*)',imp:'([^']*)'");
  /**
   * Banner width and height in dp; createAd turns them into pixels with DensityUtil.roundToPx.
   */
  static final int WIDTH = 320;
  static final int HEIGHT = 50;
  Activity app;

  public static void main(String[] args) {
    // The jobs are joined with spaces so that run can split them back. With no arguments the
    // property is the empty string, and run then reports one unknown, empty job.
    System.setProperty("example.jobs", String.join(" ", args));
    Result result = JUnitCore.runClasses(SdkExample.class);
    for (Failure f : result.getFailures()) System.err.println(f.getTrace());
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void run() throws Exception {
    // Kept in a field because the offerwall, banner, alert and interstitial jobs all need the
    // running game activity.
    app = Launcher.start();
    // Gives the game's startup work time to finish before the first job.
    Launcher.waitMs(500);
    for (String job : System.getProperty("example.jobs").split(" ")) {
      System.out.println("> " + job);
      switch (job) {
        case "offerwall": offerwall(); break;
        case "banners": banners(); break;
        case "alert": alert(); break;
        case "interstitial": interstitial(); break;
        // This job runs twice: once for an app the server still offers and once for one it no
        // longer offers.
        case "webpage": webPage("com.example.stencils"); webPage("com.example.gone"); break;
        case "update": update(); break;
        case "events": events(); break;
        default: System.out.println("unknown job: " + job);
      }
    }
  }

  /** The offerwall page, opened by the game's MORE GAMES. */
  void offerwall() throws Exception {
    // Only asks the SDK to start the offerwall activity; open then starts it and waits for its
    // page to load.
    AdLayouts.showOfferwall(app);
    Activity page = open();
    OfferWallBridge adApi = adApi(page);
    String html = read(url(page));
    // Does the page script's work by pulling out the value of var imp from the HTML. If the page
    // has no such line, replaceFirst finds no match and passes the whole HTML on unchanged.
    adApi.setImpressionParams(html.replaceFirst("(?s).*var imp='([^']*)'.*", "$1"));
    Launcher.waitMs(100);
    System.out.println("getShowableOffers: " + adApi.getShowableOffers());
    Matcher offer = OFFER.matcher(html);
    // Expects the page to list at least one offer; otherwise the group calls below throw
    // IllegalStateException.
    offer.find();
    System.out.print("appClicked " + offer.group(1) + " (" + offer.group(2) + "): ");
    // Passes the impression string (group 3) and the offer key (group 1), as the script would on a
    // tap.
    adApi.appClicked(offer.group(3), offer.group(1), "", "", 0);
    Launcher.waitMs(100);
    started();
    // Shows that the click started follow-up of the app's install, by printing when the SDK will
    // next check.
    System.out.println("followed for its install, next check in " + BundleHandler.sessions.nextDelay() + " ms");
    System.out.print("openInBrowser: ");
    adApi.openInBrowser(SdkServer.start() + "/offerwall/?page=2");
    started();
    // Gives the page's WebView a two-entry history, so that the back press below can go back
    // within the page instead of closing it.
    WebView web = Launcher.webView(page.getWindow().getDecorView());
    shadowOf(web).pushEntryToHistory(url(page));
    shadowOf(web).pushEntryToHistory(SdkServer.start() + "/offerwall/?page=2");
    page.onBackPressed();
    // A go-back count above zero, with the page still open, shows that back was used inside the
    // WebView.
    System.out.println("back on page 2: went back " + shadowOf(web).getGoBackInvocations() + ", page open " + !page.isFinishing());
    // Read before close so the value after it can show whether close led to newer remote settings
    // being stored.
    long settingsTime = AppPrefs.getInstance().getRemoteSettingsTime();
    adApi.close();
    // Leaves time for the network request that close triggers to get its answer.
    Launcher.waitMs(1000);
    System.out.println("close: page finished " + page.isFinishing() + ", settings of the ai answer applied "
        + (AppPrefs.getInstance().getRemoteSettingsTime() > settingsTime) + " (asmd=" + AppPrefs.getInt(900, "asmd") + ")");
  }

  /** A banner placement loaded twice at once, its layout banner, and an HTML banner placement. */
  void banners() throws Exception {
    AdRequest banner = banner("menu");
    // Both loads run at the same time on separate AdLoaders for the same placement.
    List<AdFactory> factories = load(banner, 2);
    SingleAppBannerRenderer single = (SingleAppBannerRenderer) factories.get(0);
    // The two items are compared by identity: true means both loads were served one answer.
    System.out.println("2 loads, one answer: " + (single.item == ((SingleAppBannerRenderer) factories.get(1)).item));
    ClickHandler ad = createAd(single);
    // Gives the ad's asynchronous work, such as fetching its image, time before the view is
    // described.
    Launcher.waitMs(1000);
    show("single-app banner", ad);
    ClickHandler layout = createAd(AdLayoutFactory.create(app, banner));
    show("layout banner", layout);
    // A tap on the layout banner should make the SDK ask for an activity, which open then starts
    // and prints.
    layout.view.performClick();
    System.out.print("tap: ");
    open();
    // The html-menu placement is rendered as a WebView, which describe reports by the length of
    // its HTML.
    ClickHandler html = createAd(load(banner("html-menu"), 1).get(0));
    show("HTML banner", html);
    System.out.print("tap on an app in the HTML banner (its script's appbrain.showOfferWall()): ");
    ((OfferWallBridge) shadowOf((WebView) html.view).getJavascriptInterface("appbrain")).showOfferWall();
    // Lets the main looper run what showOfferWall posted before open looks for the started
    // activity.
    Launcher.waitMs(50);
    open();
  }

  /** The alert of the update answer, shown twice over the game; the user follows its link. */
  void alert() throws Exception {
    // fetchUpdate runs the request on a worker thread and waits for it here.
    Alert alert = fetchUpdate().getAlert();
    AlertCallback result = new AlertCallback("update") {
      @Override
      void onResult(Alert a, boolean accepted) {
        System.out.println("result of alert " + a.getId() + ": accepted " + accepted);
      }
    };
    // The same alert is shown twice with one callback; the open-alerts count printed below shows
    // how many dialogs the SDK keeps.
    AlertManager.showAlert(app, alert, result);
    AlertManager.showAlert(app, alert, result);
    // Takes the first dialog the SDK lists as open.
    AppAlertDialog dialog = (AppAlertDialog) AlertManager.openAlerts.iterator().next();
    String url = shadowOf(dialog.webView).getLastLoadedUrl();
    System.out.println("alerts open over the game: " + AlertManager.openAlerts.size() + ", loading " + url);
    WebViewClient page = shadowOf(dialog.webView).getWebViewClient();
    // Robolectric loads no page, so the finish callback is called by hand, as a real WebView would
    // after loading.
    page.onPageFinished(dialog.webView, url);
    System.out.println("page loaded, dialog showing: " + dialog.isShowing());
    // Gets the href of the alert page's link from its HTML, the way a tap on that link would
    // supply it.
    String link = read(url).replaceFirst("(?s).*href='([^']*)'.*", "$1");
    System.out.print("tap on its link: ");
    // Hands the link to the dialog's client as a real WebView would on a tap. Any intent this
    // starts is printed by started.
    page.shouldOverrideUrlLoading(dialog.webView, link);
    Launcher.waitMs(100);
    started();
  }

  /** The update answer's rules: a game activity starts, then comes back to the foreground. */
  void interstitial() throws Exception {
    // rules() also adds the rules to the SDK's trigger list, so they apply to the activity started
    // below.
    for (InterstitialEvent rule : rules()) {
      InterstitialEvent.Target target = rule.getRequestInfo();
      // This example reads a fullscreen target as a rule for the activity's start and any other
      // target as a rule for its return to the foreground.
      System.out.println("rule: " + target.getActivityName() + (target.isFullscreen() ? " on start" : " on coming back"));
    }
    // A second instance of the game's activity class. Going through setup runs create, start and
    // resume, which the start rule reacts to.
    ActivityController<? extends Activity> game = Robolectric.buildActivity(app.getClass()).setup();
    System.out.print(game.get().getClass().getSimpleName() + " starts: ");
    Activity overlay = open();
    adApi(overlay).close();
    Launcher.waitMs(100);
    System.out.println("its close button: overlay finished " + overlay.isFinishing());
    // The game is back from under the overlay, which the SDK only notes; then the user leaves and
    // comes back.
    comeBack(game);
    // Peeks without taking the intent off the queue; null means the SDK asked for no overlay when
    // the game came back from under the first one.
    System.out.println("back from under it: " + (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null ? "no overlay" : "overlay"));
    // A second leave-and-return, which the coming-back rule answers with an overlay.
    comeBack(game);
    System.out.print("it comes back: ");
    overlay = open();
    Matcher offer = OFFER.matcher(read(url(overlay)));
    offer.find();
    System.out.print("its offer " + offer.group(2) + ": ");
    adApi(overlay).appClicked(offer.group(3), offer.group(1), "", "", 0);
    Launcher.waitMs(100);
    started();
  }

  /** A banner's click URL in the redirect page; for an app the server no longer offers it gives up. */
  void webPage(String app) throws Exception {
    // A plain activity to host the redirect page, so the game's activity is left alone.
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    WebView web = new WebView(host);
    TextView error = new TextView(host);
    ProgressBar progress = new ProgressBar(host);
    // The app package and slot go into the click URL that the local server answers with redirects.
    String url = SdkServer.start() + "/click?app=" + app + "&slot=4096";
    WebPage page = redirectPage(host, web, progress, error, url);
    System.out.println("redirect page: " + shadowOf(web).getLastLoadedUrl());
    // Follows the redirects by hand, because Robolectric's WebView loads nothing.
    for (String hop : load(web, url)) System.out.println("  " + hop);
    // Advances the main looper by the rred_t setting (10000 ms when unset), so any timeout the
    // page started has fired before the result is printed.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppPrefs.getInt(10000, "rred_t")));
    // Takes every activity the redirect page started, printing each one's target.
    for (Intent i; (i = shadowOf(host).getNextStartedActivity()) != null; ) System.out.println("  opens " + i.getData());
    System.out.println("  page closed " + page.isClosed() + ", error view shown " + (error.getVisibility() == View.VISIBLE));
  }

  /**
   * Prints the update answer's integer settings, its alert and how many interstitial rules it
   * holds.
   */
  void update() throws Exception {
    UpdateResponse answer = fetchUpdate();
    // The list's elements are typed as Object, so each one is cast to PrefEntry.
    for (Object e : answer.getSettings().getIntEntriesList()) {
      System.out.println("setting " + ((PrefEntry) e).getKey() + "=" + ((PrefEntry) e).getValue());
    }
    System.out.println("alert " + answer.getAlert().getId() + ": " + answer.getAlert().getUrl());
    System.out.println("interstitial rules: " + answer.getInterstitialsList().size());
  }

  /** One listener per ad, told of its events on the UI thread. */
  void events() throws Exception {
    // register returns the id that dispatch uses to reach this listener.
    int shown = EventListenerRegistry.register(listener("ad 1", null));
    int failed = EventListenerRegistry.register(listener("ad 2", null));
    int dismissed = EventListenerRegistry.register(listener("ad 3", null));
    // The numbers are action codes as EventListenerRegistry reads them. A code listed twice is
    // dispatched twice, which shows how repeats are handled.
    dispatch(shown, 1, 3, 3, 2);
    dispatch(failed, 2);
    dispatch(dismissed, 1, 4);
  }

  // Helpers, also used by the tests.

  /** Dispatches the actions from a thread of the SDK, then lets the UI thread deliver them. */
  static void dispatch(int listenerId, int... actions) throws Exception {
    // Dispatching from a separate thread shows whether the registry moves delivery onto the UI
    // thread.
    Thread sdk = new Thread(() -> {
      for (int action : actions) EventListenerRegistry.dispatch(listenerId, action);
    });
    sdk.start();
    // join ensures that every dispatch has run before waitMs lets the main looper deliver what
    // they posted.
    sdk.join();
    Launcher.waitMs(50);
  }

  /** A listener that prints its events, or adds them to a list. */
  static AdEventListener listener(String name, List<String> events) {
    return new AdEventListener() {
      void event(String event) {
        // Tags each event with the thread it arrived on; only a call on the main looper counts as
        // the UI thread.
        event += Looper.myLooper() == Looper.getMainLooper() ? " (UI thread)" : " (other thread)";
        if (events != null) events.add(event); else System.out.println(name + ": " + event);
      }

      @Override public void onPresented() { event("presented"); }
      @Override public void onDismissed(boolean clicked) { event("dismissed, clicked " + clicked); }
      @Override public void onFailed(AdError error) { event("failed " + error); }
      @Override public void onClicked() { event("clicked"); }
    };
  }

  static AdRequest banner(String adId) {
    // A banner request for the given placement id, with "menu" as its fourth argument and the
    // other optional arguments null.
    return new AdRequest(new api.AdOptions(new AdIdentifier(adId)), EventType.BANNER, null, "menu", null);
  }

  /** Loads a banner's ad count times at once; returns what renders each answer. */
  static List<AdFactory> load(AdRequest banner, int count) throws Exception {
    List<AdFactory> factories = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      // Each load gets its own AdLoader. The callback adds the renderer to the shared list, so its
      // order follows the order in which answers arrive.
      new AdLoader(banner).load(new OfferWallLoader(RuntimeEnvironment.getApplication(), banner,
          f -> factories.add((AdFactory) f)), () -> true);
    }
    while (factories.size() < count) Launcher.waitMs(50);
    return factories;
  }

  static ClickHandler createAd(AdFactory factory) {
    return factory.createAd(DensityUtil.roundToPx(WIDTH), DensityUtil.roundToPx(HEIGHT));
  }

  /** The update check sends its request context, which is gathered off the UI thread. */
  static UpdateResponse fetchUpdate() throws Exception {
    FutureTask<UpdateResponse> task = new FutureTask<>(
        () -> UpdateClient.getInstance().fetchUpdate((UpdateRequest) UpdateRequest.newBuilder().m()));
    new Thread(task).start();
    while (!task.isDone()) Launcher.waitMs(50);
    // The task is already done, so this returns at once or rethrows the fetch's failure wrapped in
    // an ExecutionException.
    return task.get(1, TimeUnit.SECONDS);
  }

  /** The interstitial rules of the update answer, put in force. */
  static List<InterstitialEvent> rules() throws Exception {
    List<InterstitialEvent> rules = new ArrayList<>();
    for (Object rule : fetchUpdate().getInterstitialsList()) rules.add((InterstitialEvent) rule);
    // Adding the rules to the SDK's live trigger list is what makes them apply to later activity
    // events.
    TriggerHolder.trigger.triggers.addAll(rules);
    return rules;
  }

  /** The user leaves the activity and comes back to it. */
  static void comeBack(ActivityController<? extends Activity> activity) throws Exception {
    // The order a real exit takes: pause, then loss of window focus, then stop.
    activity.pause().windowFocusChanged(false).stop();
    activity.restart().resume();
    // Gives the SDK's lifecycle handlers time to act on the return.
    Launcher.waitMs(300);
  }

  /** Starts the activity the SDK asked for last and waits for its page's load. */
  static Activity openNext() throws Exception {
    // Takes the intent off the application's queue, so the same request is not started twice.
    Activity a = Launcher.startOwn(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    // Waits at most 200 × 50 ms = 10 s for the page's WebView to load something, then returns even
    // if nothing has loaded.
    for (int i = 0; i < 200 && url(a) == null; i++) Launcher.waitMs(50);
    return a;
  }

  /** openNext, printing the page's source and what it loads. */
  static Activity open() throws Exception {
    Activity a = openNext();
    // The page's source as an EventType number, 0 when the intent has none.
    int src = a.getIntent().getIntExtra("src", 0);
    boolean fullScreen = (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    System.out.println(a.getClass().getSimpleName() + " (" + EventType.forNumber(src) + (fullScreen ? ", full screen" : "")
        + ") loads " + url(a).replaceFirst("data=.*", "data=..."));
    return a;
  }

  static String url(Activity page) {
    // The last URL loaded by the first WebView in the page's view tree, or null before any load.
    return shadowOf(Launcher.webView(page.getWindow().getDecorView())).getLastLoadedUrl();
  }

  static OfferWallBridge adApi(Activity page) {
    // The bridge the page's script would reach under the name adApi.
    return (OfferWallBridge) shadowOf(Launcher.webView(page.getWindow().getDecorView())).getJavascriptInterface("adApi");
  }

  /** The redirect page in the host's layout. */
  static WebPage redirectPage(Activity host, WebView web, ProgressBar progress, View error, String url) {
    // The WebView, progress bar and error view go into one layout, so WebPage can switch which of
    // them shows.
    LinearLayout layout = new LinearLayout(host);
    layout.addView(web);
    layout.addView(progress);
    layout.addView(error);
    host.setContentView(layout);
    // The last constructor argument is passed as null.
    return new WebPage(host, web, progress, error, url, null);
  }

  /**
   * What the WebView does with a URL: each redirect is offered to its client before it is
   * followed; a page that answers finishes loading. Returns the hops.
   */
  static List<String> load(WebView web, String url) throws Exception {
    WebViewClient client = shadowOf(web).getWebViewClient();
    List<String> hops = new ArrayList<>();
    client.onPageStarted(web, url, null);
    while (true) {
      // Each hop opens a new connection; redirects are not followed automatically, so every 3xx
      // status and its Location header can be seen.
      HttpURLConnection hop = (HttpURLConnection) new URL(url).openConnection();
      hop.setInstanceFollowRedirects(false);
      // Integer division groups statuses by hundreds: 302 / 100 = 3 means a redirect, while 200 /
      // 100 = 2 ends the walk as a loaded page.
      if (hop.getResponseCode() / 100 != 3) {
        hops.add("page " + url + " (" + hop.getResponseCode() + ")");
        client.onPageFinished(web, url);
        return hops;
      }
      url = hop.getHeaderField("Location");
      hops.add("redirect to " + url);
      // When the client takes over a URL, the WebView would not load it, so the walk stops there.
      if (client.shouldOverrideUrlLoading(web, url)) return hops;
      client.onPageStarted(web, url, null);
    }
  }

  static void started() {
    // Empties the application's queue of started activities. An intent with data is printed as
    // action and URI, and any other as its component.
    for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
      System.out.println("intent " + (i.getData() != null ? i.getAction() + " " + i.getData() : i.getComponent()));
    }
  }

  static void show(String name, ClickHandler ad) {
    System.out.println(name + ": " + describe(ad.view) + "; click URL " + ad.clickUrl);
  }

  /** The view's texts and images, in order. */
  static String describe(View v) {
    // A WebView's content can't be seen as views, so only the length of the HTML it was given is
    // reported.
    if (v instanceof WebView) return "WebView with " + shadowOf((WebView) v).getLastLoadData().data.length() + " chars of HTML";
    if (v instanceof TextView) return "'" + ((TextView) v).getText() + "'";
    if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable) {
      BitmapDrawable image = (BitmapDrawable) ((ImageView) v).getDrawable();
      return "image " + image.getBitmap().getWidth() + "x" + image.getBitmap().getHeight();
    }
    List<String> parts = new ArrayList<>();
    // The loop's condition also holds the ViewGroup check, so a view of any other kind, and an
    // empty group, describe as the empty string.
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      String part = describe(((ViewGroup) v).getChildAt(i));
      // Children that show nothing are left out, so no extra spaces end up in the joined text.
      if (!part.isEmpty()) parts.add(part);
    }
    return String.join(" ", parts);
  }

  static String read(String url) throws Exception {
    try (InputStream in = new URL(url).openStream()) {
      // Reads the whole body and decodes it as UTF-8.
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }
}

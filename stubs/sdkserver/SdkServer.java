// Stand-in for the ad SDK's servers (API, offerwall pages, banner images): a local HTTP server on 127.0.0.1.
package sdkserver;

import android.content.Context;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.cache.PersistentStore;
import proto.Alert;
import proto.AppListResponse;
import proto.BannerRequest;
import proto.BannerResponse;
import proto.EventsRequest;
import proto.ImpData;
import proto.ImpressionData;
import proto.InterstitialEvent;
import proto.PrefEntry;
import proto.PrefsUpdate;
import proto.UpdateRequest;
import proto.UpdateResponse;
import rpc.ClientRequest;

/**
 * Answers {@code POST /api/pb?action=ev|ai|ba|up} (a gzipped {@link ClientRequest}, answered with
 * a gzipped message), the offerwall page, the no-Play-Store page, banner images, alert pages and
 * banner click redirects.
 */
public final class SdkServer {
  private static final String API_PATH = "/api/pb?action=";
  private static final String OFFERWALL_PATH = "/offerwall/";
  private static final String NO_PLAY_PATH = "/no-google-play";
  private static final String ALERT_PATH = "/alert/";
  private static final String CLICK_PATH = "/click";
  /** Package, title and short text of each app the server advertises. */
  private static final String[][] CATALOGUE = {
    {"com.example.paintbox", "Paint Box", "Mix and save your colours"},
    {"com.example.stencils", "Stencil Maker", "Cut stencils from photos"},
    {"com.example.colorwheel", "Color Wheel", "Find matching colours"},
  };
  private static final String[][] INT_SETTINGS = {
    {"asmd", "600"}, {"asmind", "30"}, {"rload_t", "20000"}, {"rred_t", "8000"},
  };
  private static final String[][] EXT_SETTINGS = {{"log_offerwall_chance", "0.25"}};

  /** The event batches received, oldest first. */
  public static final List<EventsRequest> events = new CopyOnWriteArrayList<>();

  private static final AtomicInteger alerts = new AtomicInteger();
  private static String baseUrl;

  private SdkServer() {}

  /** Starts the server once, on a free port; returns its base URL. */
  public static synchronized String start() throws IOException {
    if (baseUrl == null) {
      // The server binds to the loopback address on a port the system picks, so only this machine
      // reaches it and the port can change on each run, unlike the SDK's remote hosts; pointSdkAt
      // writes the resulting address into the SDK's preferences.
      HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      server.createContext("/api/pb", SdkServer::api);
      server.createContext(OFFERWALL_PATH, ex -> page(ex, offerwallPage()));
      server.createContext(NO_PLAY_PATH, ex -> page(ex, noPlayPage()));
      server.createContext("/banner/", SdkServer::image);
      server.createContext(ALERT_PATH, ex -> page(ex, alertPage(ex.getRequestURI().getQuery())));
      server.createContext(CLICK_PATH, SdkServer::click);
      server.start();
      baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }
    return baseUrl;
  }

  /** Starts the server and writes its address into the SDK's "int" preferences of the context. */
  public static void pointSdkAt(Context context) throws IOException {
    String base = start();
    SharedPreferences.Editor editor = PersistentStore.open(context, "ab_pref_int").edit();
    for (String key : new String[] {"pserver", "adserver", "owserver", "medserver"}) {
      editor.putString(key, base);
    }
    editor.putString("ppath", API_PATH);
    editor.putString("offer_url", OFFERWALL_PATH);
    editor.putString("noplaypath", NO_PLAY_PATH);
    editor.commit();
  }

  private static void api(HttpExchange ex) throws IOException {
    byte[] answer;
    try {
      String action = ex.getRequestURI().getQuery().replaceFirst("^action=", "");
      ClientRequest request = (ClientRequest) ClientRequest.PARSER.b(
          new GZIPInputStream(ex.getRequestBody()).readAllBytes());
      if (!"POST".equals(ex.getRequestMethod()) || !action.equals(request.getType())) {
        throw new IllegalArgumentException("action " + action + " sent as " + request.getType());
      }
      answer = answer(action, request.getData());
    } catch (RuntimeException | IOException e) {
      ex.sendResponseHeaders(400, -1);
      ex.close();
      return;
    }
    send(ex, "application/octet-stream", gzip(answer));
  }

  private static byte[] gzip(byte[] bytes) throws IOException {
    ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
    try (GZIPOutputStream out = new GZIPOutputStream(gzipped)) {
      out.write(bytes);
    }
    return gzipped.toByteArray();
  }

  private static byte[] answer(String action, byte[] data) {
    switch (action) {
      case "ev":
        events.add((EventsRequest) EventsRequest.PARSER.b(data));
        return AppListResponse.newBuilder().setSettings(settings()).m().c();
      case "ai":
        // Impression reports are parsed and then dropped, so only the batches from "ev" are kept
        // in events.
        ImpressionData.PARSER.b(data);
        return AppListResponse.newBuilder().setSettings(settings()).m().c();
      case "up":
        return update(((UpdateRequest) UpdateRequest.PARSER.b(data)).getContext().getPackageName());
      case "ba":
        BannerRequest banner = (BannerRequest) BannerRequest.PARSER.b(data);
        if (banner.getAdId().startsWith("html")) {
          return htmlBanner();
        }
        return banners(banner.getContext().getPackageName());
      default:
        throw new IllegalArgumentException("unknown action " + action);
    }
  }

  private static PrefsUpdate settings() {
    PrefsUpdate.Builder prefs = PrefsUpdate.newBuilder().setRemoteSettings(true);
    for (String[] pref : INT_SETTINGS) {
      prefs.addIntEntry(PrefEntry.of(pref[0], pref[1]));
    }
    for (String[] pref : EXT_SETTINGS) {
      prefs.addExtEntry(PrefEntry.of(pref[0], pref[1]));
    }
    return (PrefsUpdate) prefs.m();
  }

  /**
   * Settings, an alert pointing at the app's store page, and interstitial rules for the app's
   * activities: on start (fullscreen) and on coming back.
   */
  private static byte[] update(String packageName) {
    String activities = packageName.replace(".", "\\.") + "\\..*";
    return UpdateResponse.newBuilder().setSettings(settings())
        .setAlert(Alert.of(alerts.incrementAndGet(), baseUrl + ALERT_PATH + "?app=" + packageName))
        .addInterstitial(InterstitialEvent.of(true, activities))
        .addInterstitial(InterstitialEvent.of(false, activities))
        .m().c();
  }

  /** An HTML banner listing the catalogue, for ad ids starting with "html". */
  private static byte[] htmlBanner() {
    StringBuilder html = new StringBuilder("<!DOCTYPE html><html><body><ul>");
    for (String[] app : CATALOGUE) {
      html.append("<li onclick='appbrain.showOfferWall()'>").append(app[1]).append("</li>");
    }
    return BannerResponse.newBuilder()
        .setHtml(html.append("</ul></body></html>").toString(), baseUrl + OFFERWALL_PATH)
        .m().c();
  }

  /** The catalogue less the asking app; images are relative to the ad host. */
  private static byte[] banners(String askingPackage) {
    BannerResponse.Builder response = BannerResponse.newBuilder();
    for (String[] app : CATALOGUE) {
      if (!app[0].equals(askingPackage)) {
        response.addAds((BannerResponse.Ad) BannerResponse.Ad.newBuilder()
            .setTitle(app[1])
            .setId(app[2])
            .setContent("/banner/" + app[0] + ".png")
            .setImageUrl(baseUrl + "/banner/" + app[0] + ".png")
            .setBaseUrl(baseUrl + CLICK_PATH + "?app=" + app[0])
            .m());
      }
    }
    return response.m().c();
  }

  /**
   * The page hands the offers to the SDK as base64(gzip(ImpData)), lists the ones the SDK can show
   * and reports clicks through the adApi bridge.
   */
  private static String offerwallPage() throws IOException {
    ImpData.Builder offers = ImpData.newBuilder().setStatus("ok");
    StringBuilder each = new StringBuilder();
    for (int i = 0; i < CATALOGUE.length; i++) {
      offers.addOffer(CATALOGUE[i][0], "offer" + i);
      each.append(i == 0 ? "" : ",").append("offer").append(i).append(":{title:'").append(CATALOGUE[i][1])
          .append("',imp:'").append(impData(ImpData.newBuilder().setStatus("ok").addOffer(CATALOGUE[i][0], "offer" + i)))
          .append("'}");
    }
    return "<!DOCTYPE html><html><head><meta name='viewport' content='width=device-width'>"
        + "<title>Offers</title></head><body><h3>Apps for you</h3><ul id='offers'></ul>"
        + "<button onclick='adApi.close()'>Close</button><script>"
        + "var imp='" + impData(offers) + "';"
        + "var offers={" + each + "};"
        + "adApi.setImpressionParams(imp);"
        + "var shown=JSON.parse(adApi.getShowableOffers());"
        + "(shown||[]).forEach(function(id,i){var li=document.createElement('li');"
        + "li.textContent=offers[id].title;li.onclick=function(){adApi.appClicked(offers[id].imp,id,'','',i);};"
        + "document.getElementById('offers').appendChild(li);});"
        + "</script></body></html>";
  }

  private static String impData(ImpData.Builder offers) throws IOException {
    return Base64.getEncoder().encodeToString(gzip(offers.m().c()));
  }

  private static String alertPage(String query) {
    return "<!DOCTYPE html><html><body><p>A new version of this app is available.</p>"
        + "<a href='market://details?id=" + query.replaceFirst("^app=", "") + "'>Update</a></body></html>";
  }

  /**
   * A banner's click: a redirect through the tracking hop to the app's store page; an app not in
   * the catalogue gets a page that leads nowhere.
   */
  private static void click(HttpExchange ex) throws IOException {
    String app = ex.getRequestURI().getQuery().replaceFirst("^app=([^&]*).*", "$1");
    boolean known = false;
    for (String[] entry : CATALOGUE) {
      known |= entry[0].equals(app);
    }
    if (!known) {
      page(ex, "<!DOCTYPE html><html><body><p>This offer has ended.</p></body></html>");
      return;
    }
    ex.getResponseHeaders().set("Location", ex.getRequestURI().getPath().equals(CLICK_PATH)
        ? baseUrl + CLICK_PATH + "/store?app=" + app : "market://details?id=" + app);
    ex.sendResponseHeaders(302, -1);
    ex.close();
  }

  private static String noPlayPage() {
    return "<!DOCTYPE html><html><body><p>Google Play is not available on this device.</p>"
        + "<button onclick='adApi.close()'>Close</button></body></html>";
  }

  private static void page(HttpExchange ex, String html) throws IOException {
    send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
  }

  /** A 320x50 PNG in a colour of the app's name. */
  private static void image(HttpExchange ex) throws IOException {
    int width = 320;
    int height = 50;
    // The banner is a generated single-colour image rather than a real creative, with the colour
    // taken from the hash of the request path, so each path always gets the same colour.
    int rgb = ex.getRequestURI().getPath().hashCode();
    ByteArrayOutputStream pixels = new ByteArrayOutputStream();
    try (DeflaterOutputStream out = new DeflaterOutputStream(pixels)) {
      for (int y = 0; y < height; y++) {
        out.write(0);
        for (int x = 0; x < width; x++) {
          out.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
        }
      }
    }
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(png);
    out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
    ByteArrayOutputStream header = new ByteArrayOutputStream();
    new DataOutputStream(header).writeInt(width);
    new DataOutputStream(header).writeInt(height);
    header.write(new byte[] {8, 2, 0, 0, 0});
    chunk(out, "IHDR", header.toByteArray());
    chunk(out, "IDAT", pixels.toByteArray());
    chunk(out, "IEND", new byte[0]);
    send(ex, "image/png", png.toByteArray());
  }

  private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
    byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
    CRC32 crc = new CRC32();
    crc.update(typeBytes);
    crc.update(data);
    out.writeInt(data.length);
    out.write(typeBytes);
    out.write(data);
    out.writeInt((int) crc.getValue());
  }

  private static void send(HttpExchange ex, String contentType, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", contentType);
    ex.sendResponseHeaders(200, body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(body);
    }
  }
}

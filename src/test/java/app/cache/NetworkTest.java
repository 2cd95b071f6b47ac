/*
 * Robolectric tests for ImageLoader and RequestSender against real HTTP servers on loopback. setUp
 * starts the main server, whose serve handler counts hits per path and answers by path: a small
 * PNG, a gzip echo, 204, 400 or 404. tearDown stops every server that start opened. The tests
 * cover image caching and failure, gzip in both directions, no retry after a 4xx, and the moves to
 * other hosts after a 5xx.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
  /**
   * Concurrent because the server's own thread writes the counts while the test thread reads them.
   */
  private final Map<String, Integer> hits = new ConcurrentHashMap<>();
  private final List<HttpServer> servers = new ArrayList<>();
  private String base;
  private byte[] png;
  private Context ctx;

  @Before
  public void setUp() throws Exception {
    ctx = Start.run();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // A 3 by 2 image, so a decoded bitmap can be recognised by its width of 3.
    Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    png = out.toByteArray();
    base = start(this::serve);
  }

  @After
  public void tearDown() {
    servers.forEach(s -> s.stop(0));
  }

  private String start(HttpHandler handler) throws IOException {
    // Port 0 lets the system pick a free port, read back from getAddress, so several servers can
    // run side by side.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", handler);
    server.start();
    servers.add(server);
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  private static byte[] gzip(String text) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
      gzip.write(text.getBytes(StandardCharsets.UTF_8));
    }
    return out.toByteArray();
  }

  private void serve(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath();
    // A new path starts at 1 and each repeat adds one, so the caching test can assert a single
    // fetch.
    hits.merge(path, 1, Integer::sum);
    if (path.equals("/icon.png")) {
      answer(ex, 200, png);
    } else if (path.equals("/api/ok")) {
      // Expects a gzip request body and replies gzip "got " plus that body, so "ping" returns "got
      // ping" only if the sender compresses and decompresses.
      byte[] body = new GZIPInputStream(ex.getRequestBody()).readAllBytes();
      answer(ex, 200, gzip("got " + new String(body, StandardCharsets.UTF_8)));
    } else if (path.equals("/api/none")) {
      answer(ex, 204, null);
    } else if (path.equals("/api/bad")) {
      answer(ex, 400, null);
    } else {
      answer(ex, 404, null);
    }
  }

  private static HttpHandler failsFirst(AtomicInteger asked, String reply) {
    return ex -> {
      // getAndIncrement returns the old count, so the first request gets 503 and every later one
      // gets 200 with the reply.
      if (asked.getAndIncrement() == 0) {
        answer(ex, 503, null);
      } else {
        answer(ex, 200, gzip(reply));
      }
    };
  }

  private static void answer(HttpExchange ex, int status, byte[] body) throws IOException {
    ex.getRequestBody().readAllBytes();
    // A length of -1 tells HttpServer there is no body, which the 204, 400, 404 and 5xx replies
    // use; otherwise the exact length is sent.
    ex.sendResponseHeaders(status, body == null ? -1 : body.length);
    if (body != null) {
      try (OutputStream out = ex.getResponseBody()) {
        out.write(body);
      }
    }
    ex.close();
  }

  @Test
  public void imageIsLoadedOnceAndCached() throws Exception {
    ImageView view = new ImageView(ctx);
    AtomicReference<Object> first = new AtomicReference<>();
    ImageLoader.getInstance().load(view, base + "/icon.png", first::set);
    Start.await(() -> first.get() != null);
    Bitmap bitmap = (Bitmap) first.get();
    assertEquals(3, bitmap.getWidth());
    // The view holds the very Bitmap object that the callback received.
    assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());

    AtomicReference<Object> second = new AtomicReference<>();
    ImageLoader.getInstance().load(null, base + "/icon.png", second::set);
    // Read straight after load with no await, so a cached image reaches the callback before load
    // returns.
    assertSame(bitmap, second.get());
    // One hit shows the second load did not fetch again.
    assertEquals(1, (int) hits.get("/icon.png"));
  }

  @Test
  public void missingImageGivesNoImage() throws Exception {
    ImageView view = new ImageView(ctx);
    AtomicReference<String> answer = new AtomicReference<>();
    // String.valueOf turns a null result into "null", so the await can tell "called with null"
    // from "not called yet".
    ImageLoader.getInstance().load(view, base + "/missing.png", v -> answer.set(String.valueOf(v)));
    Start.await(() -> answer.get() != null);
    assertEquals("null", answer.get());
    // A failed load hides the view.
    assertEquals(View.GONE, view.getVisibility());
  }

  @Test
  public void postSendsAndReadsGzip() {
    RequestSender sender = new RequestSender(UrlConfig.builder(base).build());
    byte[] reply = sender.post("/api/ok", "ping".getBytes(StandardCharsets.UTF_8));
    assertEquals("got ping", new String(reply, StandardCharsets.UTF_8));
    // A 204 without a body makes post return null rather than throw.
    assertNull(sender.post("/api/none", new byte[1]));
  }

  @Test
  public void clientErrorFailsAtOnce() {
    RequestSender sender = new RequestSender(UrlConfig.builder(base).build());
    assertThrows(IOException.class, () -> sender.post("/api/bad", new byte[1]));
    // A single hit shows the 400 was not retried.
    assertEquals(1, (int) hits.get("/api/bad"));
  }

  @Test
  public void serverErrorMovesToTheNextHost() throws Exception {
    AtomicInteger askedA = new AtomicInteger();
    AtomicInteger askedB = new AtomicInteger();
    // Each host fails its first request, so an answer needs both hosts and a third try.
    String a = start(failsFirst(askedA, "a"));
    String b = start(failsFirst(askedB, "b"));
    // Both hosts are given as one comma-separated string.
    byte[] reply = new RequestSender(UrlConfig.builder(a + "," + b).build()).post("/api", new byte[1]);
    assertEquals(3, askedA.get() + askedB.get());
    // The host asked twice gave the answer, because its second request is its first 200; the test
    // does not fix which host goes first.
    assertEquals(askedA.get() == 2 ? "a" : "b", new String(reply, StandardCharsets.UTF_8));

    AtomicInteger askedDown = new AtomicInteger();
    // The status rises 500, 501, 502 on successive tries, so every try gets a 5xx.
    String down = start(ex -> answer(ex, 500 + askedDown.getAndIncrement(), null));
    RequestSender onlyDown = new RequestSender(UrlConfig.builder(down).build());
    assertThrows(IOException.class, () -> onlyDown.post("/api", new byte[1]));
    // Three tries against one host before the IOException, the same count as with two hosts.
    assertEquals(3, askedDown.get());
  }
}

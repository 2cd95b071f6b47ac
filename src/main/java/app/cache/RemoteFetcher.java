/*
 * Performs blocking HTTP GET and POST requests and returns the status and body as an HttpResponse.
 * GET sends nothing and reads the reply as is; POST gzips its body and gunzips the reply. fetch
 * serves both: each pass opens one connection, sends the request, and either returns or takes a
 * 301 or 302 Location as the next pass's URL. The class also carries public attribute id arrays
 * and a component-list transform, a, reached through the singleton from getInstance; the fetch
 * path reads neither.
 */
package app.cache;

import com.google.firebase.components.ComponentRegistrar;

import app.io.ErrorInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class RemoteFetcher implements p1.j_2 {
  /**
   * Each array mixes android.R.attr constants with literal ids; final fixes only the array
   * reference, so any code holding an array can still change its elements.
   */
  public static final int[] attrIdsCommon = {2130903094, 2130903095, 2130903096, 2130903136, 2130903137, 2130903138,
      2130903139, 2130903140, 2130903141, 2130903143, 2130903148, 2130903149, 2130903168, 2130903185, 2130903186,
      2130903187, 2130903188, 2130903189, 2130903196, 2130903199, 2130903218, 2130903226, 2130903238, 2130903241,
      2130903242, 2130903271, 2130903274, 2130903302, 2130903311};
  public static final int[] layoutGravityAttrs = {android.R.attr.layout_gravity};
  public static final int[] minWidthAttrs = {android.R.attr.minWidth};
  public static final int[] compactAttrs = {2130903094, 2130903095, 2130903119, 2130903185, 2130903274, 2130903311};
  public static final int[] srcAttrs = {android.R.attr.src, 2130903267, 2130903300, 2130903301};
  public static final int[] drawableAttrs = {android.R.attr.textAppearance, android.R.attr.drawableTop,
      android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight,
      android.R.attr.drawableStart, android.R.attr.drawableEnd};
  public static final int[] textAppearanceAttrs = {android.R.attr.textAppearance, 2130903089, 2130903090, 2130903091,
      2130903092, 2130903093, 2130903153, 2130903154, 2130903155, 2130903156, 2130903158, 2130903159, 2130903160,
      2130903161, 2130903170, 2130903172, 2130903181, 2130903200, 2130903202, 2130903280, 2130903291};
  public static final int[] windowAttrs = {android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle,
      2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048,
      2130903049, 2130903050, 2130903051, 2130903052, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058,
      2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067,
      2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903075, 2130903079, 2130903080, 2130903081,
      2130903082, 2130903088, 2130903100, 2130903101, 2130903102, 2130903103, 2130903104, 2130903105, 2130903111,
      2130903112, 2130903115, 2130903116, 2130903123, 2130903124, 2130903125, 2130903126, 2130903127, 2130903128,
      2130903129, 2130903130, 2130903131, 2130903133, 2130903142, 2130903145, 2130903146, 2130903147, 2130903150,
      2130903152, 2130903163, 2130903164, 2130903165, 2130903166, 2130903167, 2130903187, 2130903195, 2130903203,
      2130903204, 2130903205, 2130903206, 2130903209, 2130903210, 2130903211, 2130903212, 2130903213, 2130903214,
      2130903215, 2130903216, 2130903217, 2130903234, 2130903235, 2130903236, 2130903237, 2130903239, 2130903246,
      2130903247, 2130903248, 2130903249, 2130903253, 2130903254, 2130903255, 2130903256, 2130903264, 2130903265,
      2130903278, 2130903281, 2130903282, 2130903283, 2130903284, 2130903285, 2130903286, 2130903287, 2130903288,
      2130903289, 2130903290, 2130903312, 2130903313, 2130903314, 2130903315, 2130903321, 2130903323, 2130903324,
      2130903325, 2130903326, 2130903327, 2130903328, 2130903329, 2130903330, 2130903331, 2130903332};
  public static final int[] singleAttr = {2130903083};
  public static final int[] linearLayoutAttrs = {android.R.attr.gravity, android.R.attr.orientation,
      android.R.attr.baselineAligned, android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, 2130903149,
      2130903151, 2130903221, 2130903259};
  public static final int[] dropDownAttrs = {android.R.attr.dropDownHorizontalOffset,
      android.R.attr.dropDownVerticalOffset};
  public static final int[] menuItemAttrs = {android.R.attr.enabled, android.R.attr.id, android.R.attr.visible,
      android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
  public static final int[] menuItemFullAttrs = {android.R.attr.icon, android.R.attr.enabled, android.R.attr.id,
      android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory,
      android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut,
      android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick, 2130903053, 2130903073,
      2130903074, 2130903085, 2130903135, 2130903190, 2130903191, 2130903228, 2130903258, 2130903316};
  public static final int[] navigationAttrs = {android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance,
      android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground,
      android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha, 2130903240, 2130903269};
  public static final int[] popupAttrs = {android.R.attr.popupBackground, android.R.attr.popupAnimationStyle,
      2130903229};
  public static final int[] pairAttrs = {2130903230, 2130903233};
  public static final int[] editTextAttrs = {android.R.attr.focusable, android.R.attr.maxWidth,
      android.R.attr.inputType, android.R.attr.imeOptions, 2130903118, 2130903134, 2130903144, 2130903184, 2130903192,
      2130903201, 2130903243, 2130903244, 2130903251, 2130903252, 2130903270, 2130903275, 2130903322};
  public static final int[] textViewAttrs = {android.R.attr.textSize, android.R.attr.typeface,
      android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
      android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
      android.R.attr.fontFamily, android.R.attr.textFontWeight, 2130903172, 2130903181, 2130903280, 2130903291};
  public static final int[] toolbarAttrs = {android.R.attr.gravity, android.R.attr.minHeight, 2130903107, 2130903120,
      2130903121, 2130903136, 2130903137, 2130903138, 2130903139, 2130903140, 2130903141, 2130903218, 2130903219,
      2130903220, 2130903222, 2130903224, 2130903225, 2130903238, 2130903271, 2130903272, 2130903273, 2130903302,
      2130903303, 2130903304, 2130903305, 2130903306, 2130903307, 2130903308, 2130903309, 2130903310};
  public static final int[] backgroundAttrs = {android.R.attr.background, 2130903097, 2130903098};
  public static final int[] inflateAttrs = {android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};

  private static RemoteFetcher instance;

  /**
   * GET with no body; a 200 reply is read through a plain buffered stream.
   */
  public static HttpResponse getRemote(String url) throws IOException {
    return RemoteFetcher.fetch(url, false, null);
  }

  /**
   * POST whose body is gzipped; a null body makes fetch send a GET yet still read the reply as
   * gzip.
   */
  public static HttpResponse postRemote(String url, byte[] body) throws IOException {
    return RemoteFetcher.fetch(url, true, body);
  }

  /**
   * Lazy singleton created under the class lock, so concurrent first calls share one instance.
   */
  public static RemoteFetcher getInstance() {
    synchronized(RemoteFetcher.class) {
      if(RemoteFetcher.instance == null) {
        RemoteFetcher.instance = new RemoteFetcher();
      }
      return RemoteFetcher.instance;
    }
  }

  // Follows up to five redirects; the body is gzipped and the response gunzipped when compressed is set.
  private static HttpResponse fetch(String url, boolean compressed, byte[] body) throws IOException {
    int redirects = 0;
    if(url != null && url.startsWith("//")) {
      url = "https:" + url;
    }

    // Kept across passes so the fallback after the loop reports the last status seen.
    int responseCode = 0;
    // Counts passes, not retries: at most five requests are made.
    while(redirects < 5) {
      URL target = new URL(url);
      InputStream stream = null;
      String location;
      // A fresh connection per pass; the finally block disconnects it on every exit.
      HttpURLConnection connection = (HttpURLConnection)target.openConnection();
      try {
        try {
          // Connecting and each read wait at most 30 seconds.
          connection.setConnectTimeout(30000);
          connection.setReadTimeout(30000);
          // The platform follows same-protocol redirects by itself; a 301 or 302 that still
          // reaches this code, such as an http-to-https hop, is followed by the loop.
          connection.setInstanceFollowRedirects(true);
          connection.setRequestProperty("User-Agent", (String)CachedValues.getUserAgent().get());
          if(body != null) {
            byte[] payload = body;
            if(compressed) {
              // Setting Accept-Encoding by hand keeps the connection from negotiating gzip itself,
              // so the stream read below is the raw reply.
              connection.setRequestProperty("Accept-Encoding", "identity");
              ByteArrayOutputStream buffer = new ByteArrayOutputStream();
              GZIPOutputStream gzip = new GZIPOutputStream(buffer, 8192);
              gzip.write(body);
              // Closing writes the gzip trailer; reading the buffer before this would give
              // truncated data.
              gzip.close();
              payload = buffer.toByteArray();
            }

            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            // Must be set before getOutputStream, and exactly payload.length bytes must be
            // written; it also spares the connection from buffering the whole body.
            connection.setFixedLengthStreamingMode(payload.length);
            connection.setRequestProperty("Content-Length", Integer.toString(payload.length));
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream out = connection.getOutputStream();
            out.write(payload);
            out.close();
          }
          else {
            connection.setRequestMethod("GET");
          }

          // Sends the request if it has not gone yet and blocks for the status line.
          responseCode = connection.getResponseCode();
          if(responseCode != 200) {
            // Any status other than 200, 301 or 302 ends the fetch with a null body, for example
            // 404 or 307 gives HttpResponse(404, null) or HttpResponse(307, null).
            if(responseCode != 302 && responseCode != 301) {
              return new HttpResponse(responseCode, null);
            }

            // The next pass parses this with new URL alone, so it must be absolute; a missing
            // header gives null, and that parse throws MalformedURLException.
            location = connection.getHeaderField("Location");
          }
          else {
            stream = connection.getInputStream();
            if(compressed) {
              // The GZIPInputStream constructor reads the header at once, so a reply that is not
              // gzip throws ZipException, an IOException.
              stream = new GZIPInputStream(stream, 8192);
            }
            else {
              stream = new BufferedInputStream(stream, 8192);
            }

            // Returning inside the try still runs the finally block, so the stream is closed and
            // the connection dropped after the body is read.
            return new HttpResponse(responseCode, ErrorInfo.readFully(stream));
          }
        }
        catch(IllegalStateException e) {
          // Only this message is turned into the IOException the method declares; any other
          // IllegalStateException propagates unchanged.
          if(e.getMessage() != null && e.getMessage().contains("cache is closed")) {
            throw new IOException("Temporary Android \'cache is closed\' problem");
          }

          throw e;
        }
        catch(SecurityException e) {
          // Wrapped so callers see only the IOException the method declares.
          throw new IOException(e);
        }
      }
      finally {
        // Runs on every return and throw; the stream is still null on the redirect and
        // error-status paths.
        ErrorInfo.closeQuietly(stream);
        connection.disconnect();
      }

      // Reached only after a 301 or 302.
      ++redirects;
      url = location;
    }

    // Reached after five redirects in a row, for example five 302 replies give HttpResponse(302,
    // null).
    return new HttpResponse(responseCode, null);
  }

  /**
   * Builds a new list in the registrar's order and of the same length: each component whose g() is
   * non-null is replaced by the value o returns for a D1.a_2 built from that name and the
   * component, and the rest are added unchanged. Elements are cast to p1.c_2, so any other type
   * throws ClassCastException.
   */
  @Override public List a(ComponentRegistrar component_registrar) {
    ArrayList components = new ArrayList();
    Iterator iterator = component_registrar.getComponents().iterator();
    while(iterator.hasNext()) {
      Object next = iterator.next();
      p1.c_2 component = (p1.c_2)next;
      String name = component.g();
      if(name != null) {
        next = component.o(new D1.a_2(name, component));
      }

      components.add(next);
    }

    return components;
  }

}

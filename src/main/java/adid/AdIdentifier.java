package adid;

import android.net.Uri;

import java.io.Serializable;

/** The app's name for an ad placement, sent to the server with the ads shown there. */
public final class AdIdentifier implements Serializable {
  private final String name;

  public AdIdentifier(String name) {
    this.name = name;
  }

  /** The query parameter that carries this id. */
  public String toParams() {
    // Uri.encode escapes the name, so "html menu" gives "aid=html%20menu".
    return "aid=" + Uri.encode(name);
  }

  @Override
  public String toString() {
    return name;
  }
}

// Stand-in for an obfuscated enum helper: the name of an ad event action (constants 1..4).
package androidx.concurrent.futures;

public final class a_2 {
  public static String b(int action) {
    switch (action) {
      case 1: return "PRESENTED";
      case 2: return "CLOSED";
      case 3: return "CLICKED";
      case 4: return "DISMISSED";
      default: return "null";
    }
  }
}

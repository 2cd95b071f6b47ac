/*
 * Shares one java.util.Random for ints in [0, range) and booleans; a range of zero or less makes
 * nextInt throw.
 */
package app.cache;

import java.util.Random;

public final class RandomUtil {
  private static final Random random = new Random();

  public static int randomInt(int range) {
    return random.nextInt(range);
  }

  public static boolean randomBoolean() {
    return random.nextBoolean();
  }
}

/*
 * Lookup table used by start() for a non-pending status: slots 1 and 2 hold cases 1 and 2, and
 * every other slot stays 0 and falls to the default case.
 */
package app.cache;

final class TaskStateMap {
    static final int[] stateMap = new int[androidx.fragment.app.o0_2.c(3).length];

    static {
        try {
            stateMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateMap[2] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}

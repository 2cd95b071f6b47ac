// Stand-in for an obfuscated enum helper: constants are 1..n, their ordinals 0..n-1.
package androidx.fragment.app;

public final class o0_2 {
    public static int b(int value) { return value - 1; }

    public static int[] c(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) values[i] = i + 1;
        return values;
    }
}

/*
 * The first helper is a hash step: a float's raw bits plus an addend, times a multiplier. For 0f
 * the result is addend × multiplier, and overflow wraps. The second helper concatenates five
 * strings.
 */
package androidx.compose.animation;

public final class j {
    public static int a(float value, int addend, int multiplier) {
        return (Float.floatToIntBits(value) + addend) * multiplier;
    }

    public static StringBuilder b(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }
}

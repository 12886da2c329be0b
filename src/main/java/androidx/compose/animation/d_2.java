/*
 * Appends two values to the caller's builder and returns all of its text; the builder keeps the
 * appended text afterward.
 */
package androidx.compose.animation;

public final class d_2 {
    public static String a(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String b(StringBuilder builder, boolean flag, char suffix) {
        builder.append(flag);
        builder.append(suffix);
        return builder.toString();
    }
}

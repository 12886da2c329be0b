/*
 * Joins a prefix, an integer and a trailing character into one string.
 */
package androidx.compose.animation.core;

public final class d_2 {
    public static String a(String prefix, int number, char suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }
}

/*
 * Declares a final class with no members, so nothing runs here.
 */
package androidx.webkit;

public final class e_2 {
}

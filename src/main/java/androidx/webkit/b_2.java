/*
 * Declares a final class with no members, so it carries no behaviour.
 */
package androidx.webkit;

public final class b_2 {
}

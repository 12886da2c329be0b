/*
 * Declares a final class with no members and no behaviour of its own.
 */
package androidx.webkit;

public final class c {
}

/*
 * Declares an empty final class, with no fields, methods or behaviour.
 */
package androidx.webkit;

public final class d_2 {
}

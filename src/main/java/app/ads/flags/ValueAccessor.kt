/*
 * Declares no members; it only carries type parameters T and V.
 */
package app.ads.flags

interface ValueAccessor<T, V> {
}

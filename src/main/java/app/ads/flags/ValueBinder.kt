/*
 * Declares no members; it only carries type parameters T and D.
 */
package app.ads.flags

interface ValueBinder<T, D> {
}

/*
 * Sealed, so every Fallback implementation must live in this module.
 */
package fallback

sealed interface Fallback : FallbackProvider

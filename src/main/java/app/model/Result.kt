/*
 * Sealed result type with a covariant value type and no members.
 */
package app.model

sealed interface Result<out T>

/*
 * Holds either Just a value or Nothing; getOrNull gives null for Nothing.
 */
package app.model

sealed class Maybe<out T> {

  data class Just<T>(val value: T) : Maybe<T>()

  object Nothing : Maybe<kotlin.Nothing>()

  fun getOrNull(): T? = (this as? Just<T>)?.value
}

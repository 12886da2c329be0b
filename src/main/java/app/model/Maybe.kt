package app.model

sealed class Maybe<out T : Any> {

  data class Just<T : Any>(val value: T) : Maybe<T>()

  object Nothing : Maybe<kotlin.Nothing>()
}

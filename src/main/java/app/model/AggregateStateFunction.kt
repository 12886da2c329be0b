/*
 * Folds an incoming exclusive state into an inclusive one. Success replaces the data and any other
 * state keeps the old data. Failure sets the error and any other state clears it. Loading is true
 * only for Idle.
 */
package app.model

/** 状態を結合するための提供された関数。  */
class AggregateStateFunction : Function2<OneInclusiveState<Any>, ExclusiveState<Any>, OneInclusiveState<Any>> {
  override fun invoke(
    state: OneInclusiveState<Any>,
    incomingState: ExclusiveState<Any>
  ): OneInclusiveState<Any> {
    val newData = if (incomingState is Success<Any>) Maybe.Just(incomingState.data) else state.data
    val newError = if (incomingState is Failure) Maybe.Just(incomingState.throwable) else Maybe.Nothing
    val loading = incomingState is Idle
    return OneInclusiveState(newData, newError, loading)
  }
}

/*
 * Defines how to build a Flow of Result values from a P input and a flag.
 */
package app.flows

import app.model.Result
import kotlinx.coroutines.flow.Flow

interface FlowProvider<T, P> {
    fun createFlow(
        from: P,
        bolean: Boolean
    ): Flow<Result<T>>
}

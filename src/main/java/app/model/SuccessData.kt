/*
 * Pulls the data values out of a state flow through three chained stages, so states without data
 * produce nothing.
 */
package app.model

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
fun <T> Flow<OneInclusiveState<T>>.successData(): Flow<T> {

    val successData = SuccessDataFlow(
        upstream = this as Flow<OneInclusiveState<Any>>
    )

    val success = FilterSuccessFlow(upstream = successData)

    val successValues = SuccessValueFlow(upstream = success)

    return successValues as Flow<T>
}

package app.model

import kotlinx.coroutines.flow.Flow

fun Flow<OneInclusiveState<*>>.successData(): SuccessValueFlow {

    val successData = SuccessDataFlow(
        upstream = this as Flow<OneInclusiveState<Any>>
    )

    val success = FilterSuccessFlow(upstream = successData)

    val successValues = SuccessValueFlow(upstream = success)

    return successValues
}

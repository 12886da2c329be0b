package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** The operators that the settings' providers apply to the flows they hand out. */
object FlowOps {
    /** Passes a value on only when it differs from the one before. */
    fun <T> wrap(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}

/*
 * Emits every value of upstream into this collector when value is true; otherwise it returns
 * without emitting.
 */
package app.ui.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

suspend fun <T> FlowCollector<T>.flatMapWhileAttached(value: Boolean, upstream: Flow<T>) {
    val flow = if (value) upstream else emptyFlow()
    emitAll(flow)
}

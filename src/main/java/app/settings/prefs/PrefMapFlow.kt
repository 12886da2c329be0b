/*
 * Passes on each value from the source flow, putting the given default in place of every null, so
 * collectors never receive null.
 */
package app.settings.prefs

import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PrefMapFlow(
    private val source: Flow<Any?>,
    private val defaultValue: Serializable,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) = source.collect { value ->
        collector.emit(value ?: defaultValue)
    }
}

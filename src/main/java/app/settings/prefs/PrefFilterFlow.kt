/*
 * Lets through only the keys from the source flow that equal this pref's key, and drops every
 * other change.
 */
package app.settings.prefs

import app.settings.Pref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PrefFilterFlow<T>(
    private val source: Flow<String>,
    private val pref: Pref<T>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) = source.collect { value ->
        if (value == pref.key) {
            collector.emit(value)
        }
    }
}

package state

import kotlinx.coroutines.flow.MutableStateFlow

/** Makes the mutable state flows that hold a screen's or a provider's current value. */
object StateFlowFactory {

    fun <T> create(initialValue: T): MutableStateFlow<T> = MutableStateFlow(initialValue)

    operator fun <T> invoke(initialValue: T): MutableStateFlow<T> = create(initialValue)
}

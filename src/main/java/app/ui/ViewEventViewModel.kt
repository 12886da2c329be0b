package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest

/**
 * Turns lifecycle events pushed into lifecycleEvents into Unit signals for organic views. Each
 * event is delayed, and a newer event cancels the pending one. Repeated events are then dropped
 * and only ON_RESUME passes. The result is shared eagerly in viewModelScope with no replay, so
 * late subscribers miss earlier signals.
 */
internal class ViewEventViewModel : ViewModel() {

    /**
     * Starts at ON_CREATE. As a StateFlow, setting the same value again emits nothing.
     */
    val lifecycleEvents: MutableStateFlow<Lifecycle.Event> =
        MutableStateFlow(Lifecycle.Event.ON_CREATE)

    val organicViewEvents: SharedFlow<Unit> = lifecycleEvents
        .transformLatest { event ->
            // Hold each event back so that a newer one replaces it; a destroy waits longer.
            if (event == Lifecycle.Event.ON_DESTROY) {
                delay(5000L)
            } else {
                delay(200L)
            }
            // Example: ON_RESUME is emitted, then ON_PAUSE arrives and ON_RESUME follows within
            // 200 ms. The pause is cancelled, the second ON_RESUME equals the last value, and no
            // new signal is produced.
            emit(event)
        }
        .distinctUntilChanged()
        .filterOnResume()
        .mapUnit()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 0)
}

private fun Flow<Lifecycle.Event>.filterOnResume(): Flow<Lifecycle.Event> =
    FilteredLifecycleFlow(this)

private fun Flow<Lifecycle.Event>.mapUnit(): Flow<Unit> =
    MappedLifecycleFlow(this)

/*
 * Builds the inbox screen's state from two flows: the grouped pushes from getGroupedRemotePushes,
 * restarted on every refresh, and the ids emitted by observeAuthorNames. Each time either flow
 * emits, every push in every day is rebuilt as an Entry with a formatted time and a read flag.
 * onEvent is the screen's only input: Opened sends a tracking event, and Refresh bumps the counter
 * that restarts the push flow.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.NotificationInboxOpenedEvent
import app.model.OneInclusiveState
import app.model.Reference
import app.prileno.RemotePushes
import app.ui.extensions.SharingStarts
import app.ui.extensions.TimestampFormatter
import author.repository.AuthorRepository
import java.time.LocalDate
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import model.NotificationInboxScreenEvents
import navigation.NavigationModule
import notifications.grouping.GetGroupedRemotePushesUseCase
import tracking.TrackingModule

/** The notification inbox: the pushes of the last 48 hours by day, each with its time and whether its article was read. */
@OptIn(ExperimentalCoroutinesApi::class)
class NotificationInboxViewModel(
    val navigationModule: NavigationModule,
    private val getGroupedRemotePushes: GetGroupedRemotePushesUseCase,
    private val timestampFormatter: TimestampFormatter,
    private val savedArticlesModule: AuthorRepository,
    val trackingModule: TrackingModule,
) : ViewModel() {

    /**
     * time is null when the push has no createdDate; isRead is checked against the read ids using
     * the reference's elementId, and only when the reference is a NativeReference.
     */
    data class Entry(val push: RemotePushes, val time: String?, val isRead: Boolean)

    /**
     * Counts refresh requests. Each new value makes flatMapLatest cancel the running
     * getGroupedRemotePushes flow and collect a fresh one. Because the counter starts at 0, the
     * first subscriber already triggers one load.
     */
    private val loads = MutableStateFlow(0)

    /**
     * combine waits until both the pushes and the read ids have emitted, so subscribers see the
     * initial isLoading = true state until then. SharingStarts.whileSubscribed() decides when the
     * upstream runs.
     */
    val state: StateFlow<OneInclusiveState<Map<LocalDate, List<Entry>>>> =
        loads.flatMapLatest { getGroupedRemotePushes() }
            .combine(savedArticlesModule.observeAuthorNames()) { grouped, readIds ->
                grouped.map { days ->
                    days.mapValues { (_, pushes) ->
                        pushes.map { push ->
                            Entry(
                                push,
                                push.createdDate?.let { timestampFormatter.formatTimestamp(it.time) },
                                (push.reference as? Reference.NativeReference)?.elementId in readIds,
                            )
                        }
                    }
                }
            }
            .stateIn(viewModelScope, SharingStarts.whileSubscribed(), OneInclusiveState(isLoading = true))

    fun onEvent(event: NotificationInboxScreenEvents) {
        when (event) {
            NotificationInboxScreenEvents.Opened -> trackingModule.track(NotificationInboxOpenedEvent)
            // The counter is incremented rather than set to a fixed value because a StateFlow
            // drops a value equal to its current one. With a fixed value, a second Refresh would
            // not reload.
            NotificationInboxScreenEvents.Refresh -> loads.value++
        }
    }
}

package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Launches an effect triggered by [trigger] that scrolls [listState]
 * to top asynchronously unless a previous scroll to top is still running.
 */
@Composable
fun <T> ScrollToTopHandler(trigger: Flow<T>, listState: LazyListState) {
    var jobToListScrollToTop: Job? = remember { null }
    // Keyed on Unit, the effect never restarts when `trigger` or `listState` change.
    LaunchedEffect(Unit) {
        trigger.collect {
            with(jobToListScrollToTop) {
                // Triggers that arrive while a scroll is still running are dropped, not queued.
                if (this == null || !isActive) {
                    // The scroll runs in the effect's scope, so it is cancelled when this
                    // composable leaves composition.
                    jobToListScrollToTop = launch {
                        listState.animateScrollToItem(index = 0)
                    }
                }
            }
        }
    }
}

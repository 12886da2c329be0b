/*
 * Click handler that calls onDismiss, reports Rating2ScreenConfirmedEvent and then sets
 * visibleState to false, in that order, so the dialog hides last.
 */
package app.rating.ui

import androidx.compose.runtime.MutableState
import app.analytics.AnalyticsEvent
import app.analytics.Rating2ScreenConfirmedEvent

internal class DismissAndConfirmAction(
    private val onDismiss: () -> Unit,
    private val onEvent: (AnalyticsEvent) -> Unit,
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        onEvent(Rating2ScreenConfirmedEvent)
        visibleState.value = false
    }
}

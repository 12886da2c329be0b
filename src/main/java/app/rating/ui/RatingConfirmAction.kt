/*
 * Same order as DismissAndConfirmAction, but reports Rating3ScreenConfirmedEvent: calls onDismiss,
 * sends the event, then sets visibleState false to hide the dialog.
 */
package app.rating.ui

import androidx.compose.runtime.MutableState
import app.analytics.AnalyticsEvent
import app.analytics.Rating3ScreenConfirmedEvent

internal class RatingConfirmAction(
    private val onDismiss: () -> Unit,
    private val onEvent: (AnalyticsEvent) -> Unit,
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        onEvent(Rating3ScreenConfirmedEvent)
        visibleState.value = false
    }
}

/*
 * Sends Rating3ScreenCanceledEvent to the callback, then sets the shared visibility state to false
 * so its dialog closes.
 */
package app.rating.ui

import androidx.compose.runtime.MutableState
import app.analytics.AnalyticsEvent
import app.analytics.Rating3ScreenCanceledEvent

class RatingDismissHandler(
    private val visible: MutableState<Boolean>,
    private val onEvent: (AnalyticsEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(Rating3ScreenCanceledEvent)
        visible.value = false
    }
}

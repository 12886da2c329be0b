/*
 * Cancel handler: reports Rating2ScreenCanceledEvent and then sets visibleState to false, without
 * calling any dismiss callback.
 */
package app.rating.ui

import androidx.compose.runtime.MutableState
import app.analytics.AnalyticsEvent
import app.analytics.Rating2ScreenCanceledEvent

internal class RatingDismissAction(
    private val visibleState: MutableState<Boolean>,
    private val onEvent: (AnalyticsEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(Rating2ScreenCanceledEvent)
        visibleState.value = false
    }
}

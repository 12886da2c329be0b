/*
 * Sends Rating3ScreenViewedEvent to onEvent each time it is invoked, with no other effect.
 */
package app.rating.ui

import app.analytics.AnalyticsEvent
import app.analytics.Rating3ScreenViewedEvent

internal class RatingEventAction(
    private val onEvent: (AnalyticsEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(Rating3ScreenViewedEvent)
    }
}

/*
 * Sends the fixed Rating1ScreenViewedEvent to the given callback every time it is invoked.
 */
package app.rating.ui

import app.analytics.AnalyticsEvent
import app.analytics.Rating1ScreenViewedEvent

class RatingShareHandler(private val onEvent: (AnalyticsEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(Rating1ScreenViewedEvent)
    }
}

/*
 * Callable that reports the rating screen-two viewed event to the supplied result callback.
 */
package app.rating.ui

import app.analytics.Rating2ScreenViewedEvent
import app.analytics.AnalyticsEvent as TrackingEvent

internal class DefaultSelectionAction(private val onResult: (TrackingEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onResult(Rating2ScreenViewedEvent)
    }
}

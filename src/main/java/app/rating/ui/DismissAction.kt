/*
 * Dismisses the rating sheet by reporting the cancel event and then setting the shared visibility
 * flag to false.
 */
package app.rating.ui

import androidx.compose.runtime.MutableState
import app.analytics.Rating1ScreenCanceledEvent
import app.analytics.AnalyticsEvent as TrackingEvent

internal class DismissAction(private val showSheet: MutableState<Boolean>, private val onSelect: (TrackingEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        // The event is sent first, so it is still reported even though the sheet closes right
        // after.
        onSelect(Rating1ScreenCanceledEvent)
        showSheet.value = false
    }
}

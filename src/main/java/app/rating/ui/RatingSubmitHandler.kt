/*
 * Handles submission of the star rating: it logs the count, closes the rating dialog and opens
 * exactly one follow-up dialog.
 */
package app.rating.ui

import androidx.compose.runtime.MutableState
import app.analytics.AnalyticsEvent
import app.analytics.Rating1ScreenClickedEvent

class RatingSubmitHandler(
    private val onEvent: (AnalyticsEvent) -> Unit,
    private val rating: MutableState<Int>,
    private val showRatingDialog: MutableState<Boolean>,
    private val showStoreDialog: MutableState<Boolean>,
    private val showFeedbackDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onEvent(Rating1ScreenClickedEvent(rating.value))
        showRatingDialog.value = false
        // Counts above 3, such as 4, open the store dialog, and anything else, including 3, opens
        // the feedback dialog.
        if (rating.value > 3) showStoreDialog.value = true else showFeedbackDialog.value = true
    }
}

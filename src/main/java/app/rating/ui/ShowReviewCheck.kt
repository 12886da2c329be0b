/*
 * Returns whether a review was just requested, and it stores the current time before making the
 * request.
 */
package app.rating.ui

import app.settings.IntPref
import app.settings.LongPref
import articledetail.ArticleDetailViewModel
import java.util.Date
import java.util.concurrent.TimeUnit

class ShowReviewCheck(private val receiver: ArticleDetailViewModel) : () -> Boolean {
    override fun invoke(): Boolean {
        val settings = receiver.settingModule
        // Once the counter exceeds 7, ask for a review at most every 180 days.
        return if (settings.readOr(IntPref(), 0) > 7) {
            // If no time is stored, 0L makes the gap span decades, so the first check past the
            // counter asks. A gap of 181 whole days also asks, but 180 does not.
            val days = TimeUnit.MILLISECONDS.toDays(
                Date().time - Date(settings.readOr(LongPref(), 0L)).time
            )
            if (days > 180) {
                settings.write(LongPref(), Date().time)
                receiver.reviewProvider.requestReview()
            }
            days > 180
        } else {
            false
        }
    }
}

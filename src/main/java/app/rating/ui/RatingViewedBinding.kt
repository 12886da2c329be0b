/*
 * Forwards each analytics event it receives, unchanged, to the view model's tracking module.
 */
package app.rating.ui

import app.analytics.AnalyticsEvent
import articledetail.ArticleDetailViewModel

class RatingViewedBinding(private val receiver: ArticleDetailViewModel) : (AnalyticsEvent) -> Unit {
    override fun invoke(event: AnalyticsEvent) {
        receiver.trackingModule.track(event)
    }
}

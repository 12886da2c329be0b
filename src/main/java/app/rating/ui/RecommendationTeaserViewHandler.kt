/*
 * Reports that a recommendation teaser was viewed, with tracking data built from two sources on
 * the teaser item. The teaser's own tracking and the item's articleTracking are merged field by
 * field for firebase, ivw and elronex.
 */
package app.rating.ui

import articledetail.ArticleDetailViewModel
import articledetail.ArticleItem
import app.analytics.AssetRecommendationViewedEvent
import app.model.Tracking
import app.model.mergeSessions

internal class RecommendationTeaserViewHandler(private val viewModel: ArticleDetailViewModel) : (ArticleItem.SectionItem.Teaser) -> Unit {
    override fun invoke(item: ArticleItem.SectionItem.Teaser) {
        val articleTracking = item.teaser.tracking
        // In each mergeSessions call the value from team comes first and the one from
        // articleTracking second. When both sources are null, the event is sent with null tracking
        // instead of an empty Tracking.
        val team = item.articleTracking
        // Combines both tracking sources field by field when at least one is present
        viewModel.trackingModule.track(AssetRecommendationViewedEvent(tracking = if (team != null || articleTracking != null) Tracking(
                    firebase = mergeSessions(team?.firebase, articleTracking?.firebase),
                    ivw = mergeSessions(team?.ivw, articleTracking?.ivw),
                    elronex = mergeSessions(team?.elronex, articleTracking?.elronex)
                ) else null))
    }
}

package app.rating.ui

import articledetail.ArticleDetailViewModel
import articledetail.ArticleItem
import app.analytics.AssetRecommendationViewedEvent
import app.model.Tracking
import com.google.android.gms.internal.ads.co1

internal class RecommendationTeaserViewHandler(private val viewModel: ArticleDetailViewModel) : (ArticleItem.Recommendation.Teaser) -> Unit {
    override fun invoke(item: ArticleItem.Recommendation.Teaser) {
        val articleTracking = item.teaser.tracking
        val team = item.articleTracking
        // Combines both tracking sources field by field when at least one is present
        viewModel.trackingModule.track(AssetRecommendationViewedEvent(tracking = if (team != null || articleTracking != null) Tracking(
                    firebase = co1.h(team?.firebase, articleTracking?.firebase),
                    ivw = co1.h(team?.ivw, articleTracking?.ivw),
                    elronex = co1.h(team?.elronex, articleTracking?.elronex)
                ) else null))
    }
}

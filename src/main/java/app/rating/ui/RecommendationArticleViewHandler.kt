/*
 * Reports that a recommended article was viewed, sending its article id and team to the view
 * model's tracking module.
 */
package app.rating.ui

import articledetail.ArticleDetailViewModel
import app.analytics.RecommendationArticleViewedEvent

internal class RecommendationArticleViewHandler(private val viewModel: ArticleDetailViewModel) : (String, String) -> Unit {
    override fun invoke(articleId: String, team: String) {
        viewModel.trackingModule.track(RecommendationArticleViewedEvent(articleId, team))
    }
}

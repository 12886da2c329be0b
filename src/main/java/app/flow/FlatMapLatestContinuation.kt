/*
 * Turns one article state into a stream of ArticleWithBookmarkAndConsent states by combining the
 * article's bookmark flag, the latest consent event and, once loading is done, a personalized
 * recommendation. A new result is built whenever any of these three flows emits, and invoke
 * suspends while emitting them into the collector. Accepted vendor ids are kept only for a
 * Provided consent event, and recommendation placeholders are replaced only when personalization
 * data is present.
 */
package app.flow

import app.article.Article
import app.article.ArticleRecommendation
import app.article.RecommendationPlaceholder
import app.consent2.ConsentEvent
import app.model.Maybe
import app.model.OneInclusiveState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

internal class FlatMapLatestContinuation(
    private val useCase: GetArticleUseCase,
    private val articleId: String,
) {
    /**
     * articleId is the id given at construction and goes to the repository unchanged, while
     * currentArticleId is read from the placeholder.
     */
    suspend operator fun invoke(
        collector: FlowCollector<OneInclusiveState<GetArticleUseCase.ArticleWithBookmarkAndConsent>>,
        item: OneInclusiveState<Article>,
    ) {
        collector.emitAll(
            flow = item.flatMap { article ->
                combine(
                    useCase.savedArticlesModule.observeFollowed(article),
                    useCase.consentModule.events,
                    if (!item.isLoading) {
                    // Only the first ArticleRecommendation's first RecommendationPlaceholder is
                    // consulted; if the article is still loading, either is absent or its
                    // currentArticleId is null, the fixed emptyFlow is used and the repository is
                    // not called.
                    article.content.filterIsInstance<ArticleRecommendation>().firstOrNull()
                    ?.content?.filterIsInstance<RecommendationPlaceholder>()?.firstOrNull()
                    ?.currentArticleId?.let { currentArticleId ->
                    useCase.articleRepository.streamData(
                    articleId = articleId,
                    currentArticleId = currentArticleId,
                    getLastSavedArticleIds = useCase.savedArticlesModule::loadAuthorNames,
                    )
                    } ?: GetArticleUseCase.emptyFlow
                    } else GetArticleUseCase.emptyFlow,
                ) { isBookmarked, consent, personalization ->
                    val config = (personalization.data as? Maybe.Just)?.value
                    // Closed, Dismissed and Opened all yield an empty vendor set, so only a
                    // Provided event passes accepted vendor ids on.
                    val result = GetArticleUseCase.ArticleWithBookmarkAndConsent(
                        article = article,
                        isBookmarked = isBookmarked,
                        consentedVendors = when (consent) {
                            is ConsentEvent.Closed,
                            is ConsentEvent.Dismissed,
                            is ConsentEvent.Opened,
                            -> emptySet()
                            is ConsentEvent.Provided -> consent.information.vendors.acceptedVendorIds
                        },
                    )
                    // Every placeholder in every ArticleRecommendation gets the same config; for
                    // example [Text, Recommendation(title, [Placeholder, Teaser])] becomes [Text,
                    // Recommendation(title, [config, Teaser])], and other items stay as they are.
                    if (config != null) {
                        // Replace the recommendation placeholders with the loaded personalization
                        val content = article.content.map { item ->
                            if (item is ArticleRecommendation) ArticleRecommendation(
                                title = item.title,
                                content = item.content.map { contentItem ->
                                    if (contentItem is RecommendationPlaceholder) config else contentItem
                                }
                            ) else item
                        }
                        // A new Article carries over id, department, savedArticleInfo, tracking
                        // and sharing, so the incoming article is not modified and only its
                        // content differs.
                        result.copy(
                            article = Article(
                                id = article.id,
                                department = article.department,
                                content = content,
                                savedArticleInfo = article.savedArticleInfo,
                                tracking = article.tracking,
                                sharing = article.sharing,
                            ),
                        )
                    } else result
                }
            },
        )
    }
}

/*
 * Turns a flow of article states into a flow of article-with-bookmark-and-consent states. Each
 * state first runs a PersonalizationSuspendLambda step through the onEach alias, then a
 * FlatMapLatestContinuation built with topicId emits the results.
 */
package app.flow

import app.article.Article
import app.model.OneInclusiveState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach as n0_2
import kotlinx.coroutines.flow.transformLatest

class TopicFlowTransform(
    val source: GetArticleUseCase,
    val topicId: String
) : Function1<Flow<OneInclusiveState<Article>>, Flow<OneInclusiveState<GetArticleUseCase.ArticleWithBookmarkAndConsent>>> {

    override fun invoke(
        flow: Flow<OneInclusiveState<Article>>
    ): Flow<OneInclusiveState<GetArticleUseCase.ArticleWithBookmarkAndConsent>> {
        val useCase = source
        val personalized = flow.n0_2(
            PersonalizationSuspendLambda(useCase)::invoke
        )
        val continuation = FlatMapLatestContinuation(useCase, topicId)
        // A newer state cancels any block still running for the older one.
        return personalized.transformLatest { continuation(this, it) }
    }
}

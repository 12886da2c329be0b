/*
 * Supplies article and recommendation streams built on an ArticleApi created from the loader.
 * streamItems turns each login subscription state into a LoginInfo with Unknown state, buffers one
 * value, and hands that flow to GetArticleFlatMapLatest before wrapping it in retry handling.
 * streamGroupedItems delegates to GetRecommendationsStatefulCall. Both pass this repository along,
 * so the helpers reach articleApi and loginModule through its internal properties.
 */
package news.article.remote

import app.article.Article
import app.http.Loader
import app.login.LoginInfo
import app.model.Result
import app.stream.ItemStream
import flows.retryWhen as retryWith
import de.fenvatec.oneapp.news.feed.domain.entity.TeaserList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.map
import login.event.LoginInfoState
import login.subscription.AuthSession
import login.subscription.subscriptionState

class FeedRepositoryImpl(
    networkModule: Loader,
    internal val loginModule: AuthSession
) : ItemStream {
    /**
     * Created once at construction, so every stream from this repository shares one API instance.
     */
    internal val articleApi = networkModule.load(null).create(ArticleApi::class.java)

    override fun streamItems(id: String, idToken: Boolean): Flow<Result<Article>> {
        val loginState = loginModule.subscriptionState
        // reloads the article whenever the login state changes
        val t = loginState.map { LoginInfo(it, LoginInfoState.Unknown) }
            .buffer(1)
            .let(GetArticleFlatMapLatest(this, idToken, id)::invoke)
        val loginRequired = GetArticleRetry(this)
        val failureStream = InvalidTokenHandler(this)
        // The retry decision, failure handler and retry-count check go in as separate function
        // references, and each call gets a fresh HasRetriesLeft.
        return t.retryWith(loginRequired::shouldRetry, failureStream::handle, HasRetriesLeft()::check)
    }

    override fun streamGroupedItems(
        article: String?,
        id: String,
        readArticleIds: List<String>
    ): Flow<Result<TeaserList>> {
        val call = GetRecommendationsStatefulCall(
            null,
            TeaserListToDomain,
            dataSource = this,
            articleId = id,
            teaserIds = readArticleIds,
            userId = article
        )
        return call.asFlow()
    }
}

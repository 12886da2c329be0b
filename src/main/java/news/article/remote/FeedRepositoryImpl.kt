package news.article.remote

import app.article.Article
import app.http.Loader
import app.login.LoginInfo
import app.model.Result
import app.stream.ItemStream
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
    internal val articleApi = networkModule.load(null).create(ArticleApi::class.java)

    override fun streamItems(id: String, idToken: Boolean): Flow<Result<Article>> {
        val loginState = loginModule.subscriptionState
        // reloads the article whenever the login state changes
        val t = loginState.map { LoginInfo(it, LoginInfoState.Unknown) }
            .buffer(1)
            .let(GetArticleFlatMapLatest(this, idToken, id)::invoke)
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": val loginRequired = GetArticleRetry(this, null)
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": val failureStream = InvalidTokenHandler(this, null)
        // Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view": return t.retryWith(loginRequired, failureStream, HasRetriesLeft(null))
        return t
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

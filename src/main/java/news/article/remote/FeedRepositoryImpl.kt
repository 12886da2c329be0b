package news.article.remote

import app.article.Article
import app.http.Loader
import app.login.LoginInfo
import app.model.Result
import app.stream.ItemStream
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

// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view":     override fun streamGroupedItems(
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view":         article: String?,
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view":         id: String,
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view":         readArticleIds: List<String>
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view":     ): Flow<ExclusiveState> {
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view":         val call = GetRecommendationsStatefulCall(
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view":             null,
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view":             TeaserListToDomain,
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view":             null,
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view":             dataSource = this,
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view":             articleId = id,
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view":             teaserIds = readArticleIds,
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view":             label = article
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view":         )
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view":         return flow(call)
// Held out until "Article detail: reading an article with its body, images, gallery, embeds behind consent, recommendations, share, and the in-app web view":     }
}

package news.article.remote

import app.http.Loader
import app.model.ExclusiveState
import app.stream.ItemStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import login.LoginInfoHolder
import login.LoginInfoState
import login.subscription.AuthSession
import login.subscription.SubscriptionStateChangedFunction
import login.subscription.subscriptionState

class FeedRepositoryImpl(
    networkModule: Loader,
    private val loginModule: AuthSession
) : ItemStream {
    val api = networkModule.load(null).create(ArticleApi::class.java)

    override fun streamItems(id: String, idToken: Boolean): Flow<ExclusiveState> {
        val loginState = loginModule.subscriptionState()
        val params = LoginInfoHolder(LoginInfoState.LoginStateController, null)
        val loginInfo = SubscriptionStateChangedFunction(null)
        // reloads the article whenever the login state changes
        val t = combine(loginState, params, loginInfo)
            .buffer(1)
            .transformLatest(GetArticleFlatMapLatest(null, this, idToken, id))
        val loginRequired = GetArticleRetry(this, null)
        val failureStream = InvalidTokenHandler(this, null)
        return t.retryWith(loginRequired, failureStream, HasRetriesLeft(null))
    }

    override fun streamGroupedItems(
        article: String?,
        id: String,
        readArticleIds: List<String>
    ): Flow<ExclusiveState> {
        val call = GetRecommendationsStatefulCall(
            null,
            TeaserListToDomain,
            null,
            dataSource = this,
            articleId = id,
            teaserIds = readArticleIds,
            label = article
        )
        return flow(call)
    }
}

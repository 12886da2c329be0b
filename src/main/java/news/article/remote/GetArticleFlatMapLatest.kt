/*
 * Turns a flow of LoginInfo values into a flow of article results. Each new LoginInfo starts a
 * fresh GetArticleStatefulCall for the same article id and refresh flag, and flatMapLatest cancels
 * any call still running for the previous value.
 */
package news.article.remote

import app.login.LoginInfo
import app.article.Article
import app.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class GetArticleFlatMapLatest(
    private val dataSource: FeedRepositoryImpl,
    private val forceRefresh: Boolean,
    private val articleId: String
) {

    operator fun invoke(loginInfoFlow: Flow<LoginInfo>): Flow<Result<Article>> {
        return loginInfoFlow.flatMapLatest { loginInfo ->
            GetArticleStatefulCall(
                onHeaders = ArticleHeaderHandler(dataSource),
                mapper = ArticleToDomain,
                dataSource = dataSource,
                loginInfo = loginInfo,
                forceRefresh = forceRefresh,
                articleId = articleId
            ).asFlow()
        }
    }
}

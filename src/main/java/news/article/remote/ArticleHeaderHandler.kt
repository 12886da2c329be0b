/*
 * Copies two trimmed response headers into the login module: the subscription token becomes the
 * user name, and the access token is stored as the access token. Either one is skipped when it is
 * absent or blank.
 */
package news.article.remote

class ArticleHeaderHandler(private val dataSource: FeedRepositoryImpl) : (Map<String, String>) -> Unit {

    override fun invoke(headers: Map<String, String>) {
        val loginModule = dataSource.loginModule

        headers["X-Subscription-Token"]?.trim()?.let { email ->
            if (email.isNotEmpty()) {
                loginModule.setUserName(email)
            }
        }

        headers["X-Piano-AccessToken"]?.trim()?.let { accessToken ->
            if (accessToken.isNotEmpty()) {
                loginModule.setAccessToken(accessToken)
            }
        }
    }
}

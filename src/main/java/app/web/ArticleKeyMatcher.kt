package app.web

// Matches pool keys of the form "<origin>:<key>" whose origin is the article key.
internal class ArticleKeyMatcher(val pool: WebViewPool) : (String) -> Boolean {
    val articleKey = "web.view.article.key"

    /**
     * Only text before the first colon is compared; a key without a colon is compared whole.
     */
    override fun invoke(key: String): Boolean = key.substringBefore(":") == articleKey
}

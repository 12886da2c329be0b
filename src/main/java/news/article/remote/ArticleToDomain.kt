/*
 * Maps an API article to the domain Article by delegating to its resolve method.
 */
package news.article.remote

import app.article.Article
import de.fenvatec.oneapp.news.article.impl.data.source.impl.model.ApiArticle

object ArticleToDomain : (ApiArticle) -> Article {

    override fun invoke(article: ApiArticle): Article {
        return article.resolve()
    }
}
